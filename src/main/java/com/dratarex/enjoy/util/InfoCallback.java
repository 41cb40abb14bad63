package com.dratarex.enjoy.util;

public interface InfoCallback {

    /**
     * One result carrying the balance both as text and as a double.
     */
    void onResult(String value, String balance, double balanceValue, int category, String coins);
}
