package com.dratarex.enjoy.util;

public interface StatusCallback {

    /**
     * Carries the chosen pay type, the order id and whether a trade password is set. onFinish,
     * called when the dialog is closed, has no arguments.
     */
    void onResult(String payType, String orderId, boolean hasPayPwd);

    void onFinish();

}
