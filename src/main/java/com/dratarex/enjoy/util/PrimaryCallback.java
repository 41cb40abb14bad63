package com.dratarex.enjoy.util;

public interface PrimaryCallback {

    /**
     * The set-trade-password dialog's outcomes: the confirmed password, and the order id when
     * the dialog is closed.
     */
    void onPasswordSet(String password);

    void onSetPasswordClosed(String orderId);
}
