package com.ly.adly.common;

import android.view.ViewGroup;

/**
 * Stand-in for the in-house ad service's load callback.
 */
public interface LoadListener {
    void onLoadSuccess(ViewGroup viewGroup);

    void onLoadFailed(int code, String msg);
}
