/*
 * Callback a container uses to report a finished load, or a failure with a message.
 */
package com.callevex.nativead.common.container;

public interface ADLoadListener {
    void onADLoadSuccess();
    void onADLoadFail(String msg);
}
