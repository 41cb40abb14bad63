package com.dratarex.enjoy.util;

public interface ResultCallback {

    /**
     * Outcome with a message, the name and the account type to bind. The other outcome carries
     * the chosen payee, the amount and the pay type.
     */
    void onResultWithCode(String message, String name, int bindType);

    void onResultWithAmount(String name, String account, double amount, int payType);
}
