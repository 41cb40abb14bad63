/*
 * Reports which server environment the app runs against, based on the single static envType, which
 * starts as ONLINE.
 */
package com.dratarex.enjoy.base;

/**
 * 应用环境区分
 */
public class AppEnv {
    public static final int ONLINE = 0;
    public static final int PREPARE = 1;

    /**
     * Read by every method below and by ApiConfig to pick a server address.
     */
    private static int envType = ONLINE;

    public static int getEnvType() {
        return envType;
    }

    /**
     * isPrepareEnv, isPrepareMode and isPrepareStage all give the same answer: true only when
     * envType equals PREPARE, and false for ONLINE or any other value.
     */
    public static boolean isPrepareEnv() {
        boolean isPrepareEvn = false;
        switch (envType) {
            case AppEnv.PREPARE:
                isPrepareEvn = true;
                break;
        }
        return isPrepareEvn;
    }

    public static boolean isPrepareMode() {
        boolean isPrepareMode = false;
        switch (envType) {
            case AppEnv.PREPARE:
                isPrepareMode = true;
                break;
            case AppEnv.ONLINE:
                break;
        }
        return isPrepareMode;
    }

    public static boolean isPrepareStage() {
        boolean isPrepareStage = false;
        switch (envType) {
            case AppEnv.PREPARE:
                isPrepareStage = true;
                break;
            case AppEnv.ONLINE:
                break;
        }
        return isPrepareStage;
    }

    /**
     * Maps envType to its name; a value that matches neither constant yields an empty string.
     */
    public static String getEnvName() {
        String envName = "";
        switch (envType) {
            case AppEnv.ONLINE:
                envName = "online";
                break;
            case AppEnv.PREPARE:
                envName = "prepare";
                break;
        }
        return envName;
    }
}
