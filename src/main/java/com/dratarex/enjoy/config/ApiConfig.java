package com.dratarex.enjoy.config;

import com.dratarex.enjoy.base.AppEnv;

public class ApiConfig {

    /** A setting that points the app at another server, such as the stand-in from stubs/. */
    public static final String SERVER_URL_SETTING = "enjoy.server.url";

    public static String getApiUrl() {
        String apiUrl = "http://api.sample-shop.example/";
        switch (AppEnv.getEnvType()) {
            case AppEnv.ONLINE:
                apiUrl = "http://api.sample-shop.example/";
                break;
            case AppEnv.PREPARE:
                apiUrl = "http://apitest.sample-shop.example/";
                break;
        }
        return System.getProperty(SERVER_URL_SETTING, apiUrl);
    }

    public static String getServerUrl() {
        String baseUrl = "http://api.sample-shop.example/";
        switch (AppEnv.getEnvType()) {
            case AppEnv.ONLINE:
                baseUrl = "http://api.sample-shop.example/";
                break;
            case AppEnv.PREPARE:
                baseUrl = "http://apitest.sample-shop.example/";
                break;
        }
        return System.getProperty(SERVER_URL_SETTING, baseUrl);
    }
}
