package com.callevex.nativead.common.container;

import android.app.Activity;

import com.callevex.entry.AdIdModel;
import com.callevex.nativead.common.router.LyInvokeListener;
import com.callevex.sdk.Configure;

/**
 * A load through the in-house route whose failure reaches the ADLoadListener.
 */
abstract class LyLoad implements LyInvokeListener {
    private final ADLoadListener adLoadListener;

    LyLoad(ADLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    /**
     * The first native 1280x720 id of the channel.
     */
    static String placeIndex(Activity activity) {
        return AdIdModel.first(Configure.getIdModel(Configure.getChannel(activity)).getNat1280id());
    }

    @Override
    public void onLoadFailed(int errorCode, String errorInfo) {
        adLoadListener.onADLoadFail(errorCode + errorInfo);
    }
}
