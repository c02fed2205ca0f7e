package com.callevex.nativead.common.container;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * UI of the custom containers: the ad view that the in-house route loaded.
 */
public class LyContainerUI extends ContainerUI<ViewGroup> {

    public LyContainerUI(Activity activity, Object tag) {
        super(activity, tag);
    }

    @Override
    public void initView(ViewGroup item, UIListener uiListener) {
        setRootView(item);
        uiListener.onViewInitSuccess();
    }
}
