/*
 * Dialog variant of the template container. It requests the channel's first 1280x720 id from
 * LyInvocationManager and, when the view arrives, passes it with topRatio, scale and the listener
 * to the inherited addContainer. Failures reach the listener through LyLoad.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.ViewGroup;

import com.callevex.nativead.common.router.LyInvocationManager;

/**
 * Template container in a dialog, holding the in-house 1280x720 ad.
 */
public class LyNativeTempletDialog extends ContainerNativeTempletDialogImpl {

    public LyNativeTempletDialog() {
    }

    public LyNativeTempletDialog(Object tag) {
        super(tag);
    }

    @Override
    public void loadNativeAD(final Activity activity, final float topRatio, final float scale, final ADLoadListener adLoadListener) {
        LyInvocationManager.init(activity).loadLy1280x720(LyLoad.placeIndex(activity), tag, topRatio, new LyLoad(adLoadListener) {
            @Override
            public void onLoadSuccess(ViewGroup viewGroup) {
                addContainer(activity, viewGroup, topRatio, scale, adLoadListener);
            }
        });
    }

    /**
     * The template call reuses loadNativeAD at scale 1.
     */
    @Override
    public void loadNativeADTemplet1280x720(Activity activity, float topRatio, ADLoadListener adLoadListener) {
        loadNativeAD(activity, topRatio, 1f, adLoadListener);
    }
}
