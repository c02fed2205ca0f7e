/*
 * Fixed-size custom container. It creates its LyContainerUI, then hands the channel's first
 * 1280x720 id, the tag, topRatio and the listener to the inherited loadLy1280x720.
 */
package com.callevex.nativead.common.container;

import android.app.Activity;

/**
 * Fixed-size custom container whose UI holds the in-house 1280x720 ad.
 */
public class LyNativeCustomScaleFixed extends ContainerNativeCustomScaleFixedImpl {

    public LyNativeCustomScaleFixed() {
    }

    public LyNativeCustomScaleFixed(Object tag) {
        super(tag);
    }

    @Override
    public void loadNativeAD(Activity activity, float topRatio, float scale, ADLoadListener adLoadListener) {
        containerUI = new LyContainerUI(activity, tag);
        loadLy1280x720(LyLoad.placeIndex(activity), activity, tag, topRatio, adLoadListener);
    }

    /**
     * The template call passes scale 1, though loadNativeAD does not pass scale on.
     */
    @Override
    public void loadNativeADTemplet1280x720(Activity activity, float topRatio, ADLoadListener adLoadListener) {
        loadNativeAD(activity, topRatio, 1f, adLoadListener);
    }
}
