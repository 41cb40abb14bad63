package com.dratarex.enjoy.config;

import com.dratarex.enjoy.base.AppEnv;

public class ApiConfig {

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
        return apiUrl;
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
        return baseUrl;
    }
}
