/*
 * Builds an EnjoyApiService implementation with Retrofit from the configured server URL, the
 * shared OkHttpClient from HttpClientProvider, an RxJava call adapter and Gson JSON conversion.
 * Each construction creates a new Retrofit instance and service, and ApiServiceHolder keeps one of
 * them for reuse.
 */
package com.dratarex.enjoy.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.dratarex.enjoy.config.ApiConfig;

public class ApiServiceFactory {

    private final EnjoyApiService apiService;

    public ApiServiceFactory() {
        String baseUrl = ApiConfig.getServerUrl();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClientProvider.getHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = retrofit.create(EnjoyApiService.class);
    }

    public EnjoyApiService getApiService() {
        return apiService;
    }
}
