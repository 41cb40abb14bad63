/*
 * Chooses the server base address from the app environment and lets a system property override it.
 */
package com.dratarex.enjoy.config;

import com.dratarex.enjoy.base.AppEnv;

public class ApiConfig {

    /** A setting that points the app at another server, such as the stand-in from stubs/. */
    public static final String SERVER_URL_SETTING = "enjoy.server.url";

    /**
     * An envType that matches neither case keeps the online default.
     */
    public static String getApiUrl() {
        String apiUrl = "https://api.sample-shop.example/";
        switch (AppEnv.getEnvType()) {
            case AppEnv.ONLINE:
                apiUrl = "https://api.sample-shop.example/";
                break;
            case AppEnv.PREPARE:
                apiUrl = "https://apitest.sample-shop.example/";
                break;
        }
        // If the property is set, its value wins over the environment choice, whatever envType is.
        return System.getProperty(SERVER_URL_SETTING, apiUrl);
    }

    /**
     * Computes exactly the same result as getApiUrl, by the same rules.
     */
    public static String getServerUrl() {
        String baseUrl = "https://api.sample-shop.example/";
        switch (AppEnv.getEnvType()) {
            case AppEnv.ONLINE:
                baseUrl = "https://api.sample-shop.example/";
                break;
            case AppEnv.PREPARE:
                baseUrl = "https://apitest.sample-shop.example/";
                break;
        }
        return System.getProperty(SERVER_URL_SETTING, baseUrl);
    }
}
