package com.dratarex.enjoy.util;

public interface StatusCallback {

    /**
     * Carries the value, the balance text and the enough flag. onFinish has no arguments.
     */
    void onResult(String value, String balance, boolean enough);

    void onFinish();

}
