/*
 * Fixed-size template container. It sends the channel's first 1280x720 id, the tag, topRatio and
 * the listener straight to the inherited loadLy1280x720.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;

/**
 * Fixed-size template container holding the in-house 1280x720 ad.
 */
public class LyNativeTempletScaleFixed extends ContainerNativeTempletScaleFixedImpl {

    public LyNativeTempletScaleFixed() {
    }

    public LyNativeTempletScaleFixed(Object tag) {
        super(tag);
    }

    @Override
    public void loadNativeAD(Activity activity, float topRatio, float scale, ADLoadListener adLoadListener) {
        loadLy1280x720(LyLoad.placeIndex(activity), activity, tag, topRatio, adLoadListener);
    }

    /**
     * Scale 1 is passed, though loadNativeAD does not use it.
     */
    @Override
    public void loadNativeADTemplet1280x720(Activity activity, float topRatio, ADLoadListener adLoadListener) {
        loadNativeAD(activity, topRatio, 1f, adLoadListener);
    }
}
