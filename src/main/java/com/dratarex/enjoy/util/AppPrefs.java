/*
 * Static accessors over PrefsManager for the stored phone number, the client id cached by
 * AppUtils.getDeviceId, and the trade-password status flag. Reads return an empty string when a
 * key was never written.
 */
package com.dratarex.enjoy.util;

public class AppPrefs {

    public static String getPhoneNum() {
        return PrefsManager.getInstance().getString("Phone_Num", "");
    }

    public static void setPhoneNum(String pNum) {
        PrefsManager.getInstance().putString("Phone_Num", pNum);
    }

    public static String getClientId() {
        return PrefsManager.getInstance().getString("clientID", "");
    }

    public static void setClientId(String clientId) {
        PrefsManager.getInstance().saveString("clientID", clientId);
    }

    public static void setTradePswStatus(boolean value) {
        PrefsManager.getInstance().putBoolean("Trade_Psw_Setting_Status", value);
    }
}
