package com.dratarex.enjoy.util;

public interface StringCallback {

    /**
     * The pay password dialog's outcomes: the six digits entered, the dialog closed, and
     * forget-password tapped; the last two carry the order id.
     */
    void onPasswordEntered(String password);

    void onPasswordClosed(String orderId);

    void onForgotPassword(String orderId);
}
