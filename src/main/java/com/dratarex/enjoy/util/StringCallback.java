package com.dratarex.enjoy.util;

public interface StringCallback {

    /**
     * Three string outcomes. The caller decides which one fires.
     */
    void onFirst(String value);

    void onSecond(String value);

    void onThird(String value);
}
