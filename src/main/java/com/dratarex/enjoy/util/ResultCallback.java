package com.dratarex.enjoy.util;

public interface ResultCallback {

    /**
     * Outcome with a message and a numeric code. The other outcome carries the amount and
     * category.
     */
    void onResultWithCode(String message, String value, int code);

    void onResultWithAmount(String value, String balance, double coins, int category);
}
