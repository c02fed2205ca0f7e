package com.callevex.protocol;

public class MyProtocolDialog {

    /**
     * The user's answer to the privacy dialog.
     */
    public interface dialogClick {
        void sure();

        void oncancel();
    }
}
