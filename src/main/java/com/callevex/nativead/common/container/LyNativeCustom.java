/*
 * Custom container that loads a 1280x720 ad through LyInvocationManager at the channel's first
 * 1280x720 id. On success, the returned view becomes the root of its LyContainerUI, and then the
 * container is added and success is reported. Failures reach the listener through LyLoad.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.ViewGroup;

import com.callevex.nativead.common.router.LyInvocationManager;

/**
 * Custom container whose UI holds the in-house 1280x720 ad.
 */
public class LyNativeCustom extends ContainerNativeCustomImpl {

    public LyNativeCustom() {
    }

    public LyNativeCustom(Object tag) {
        super(tag);
    }

    @Override
    public void loadNativeAD(final Activity activity, final float topRatio, final float scale, final ADLoadListener adLoadListener) {
        // The UI exists before the request starts, so the success callback has a target for the
        // view.
        containerUI = new LyContainerUI(activity, tag);
        LyInvocationManager.init(activity).loadLy1280x720(LyLoad.placeIndex(activity), tag, topRatio, new LyLoad(adLoadListener) {
            @Override
            public void onLoadSuccess(ViewGroup viewGroup) {
                // If containerUI is null when the ad arrives, the ad is dropped and neither
                // container nor success is reported.
                if (containerUI == null) return;
                containerUI.setRootView(viewGroup);
                addContainer(activity, topRatio, scale);
                callADLoadSuccess(activity, adLoadListener);
            }
        });
    }

    @Override
    public void loadNativeADTemplet1280x720(Activity activity, float topRatio, ADLoadListener adLoadListener) {
        // The template call is the same load at scale 1.
        loadNativeAD(activity, topRatio, 1f, adLoadListener);
    }
}
