/*
 * Declares a one-method callback, onCloseDlg, taking no arguments and returning nothing.
 */
package com.callevex.protocol;

public interface ICloseDlgListener {
    void onCloseDlg();
}
