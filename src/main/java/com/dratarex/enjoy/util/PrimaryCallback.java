package com.dratarex.enjoy.util;

public interface PrimaryCallback {

    /**
     * Two string outcomes. The caller decides which one fires.
     */
    void onPrimary(String value);

    void onSecondary(String value);
}
