package com.dratarex.enjoy.util;

public interface InfoCallback {

    /**
     * One result carrying the payee's name and account, the amount, the pay type and the entered
     * trade password.
     */
    void onResult(String name, String account, double amount, int payType, String password);
}
