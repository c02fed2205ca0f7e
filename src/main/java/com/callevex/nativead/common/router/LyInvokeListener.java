/*
 * Receives either the loaded ad container view or an error code with a message.
 */
package com.callevex.nativead.common.router;

import android.view.ViewGroup;

public interface LyInvokeListener {
    void onLoadSuccess(ViewGroup viewGroup);

    void onLoadFailed(int errorCode, String errorInfo);
}
