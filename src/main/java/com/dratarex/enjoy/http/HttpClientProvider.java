/*
 * Lazily builds one shared OkHttpClient, and every Retrofit call made through ApiServiceFactory
 * passes through its three interceptors. The first application interceptor replaces User-Agent
 * with a sanitized WebView user agent and adds the common header map; the second logs each request
 * and the response body. CacheControlInterceptor is a network interceptor: when there is no
 * connectivity it marks the request FORCE_CACHE, and it rewrites the response's Cache-Control
 * header. OkHttp runs application interceptors in the order they were added and network
 * interceptors after them, so the logging step receives the response after the network interceptor
 * has rewritten it.
 */
package com.dratarex.enjoy.http;

import android.os.Build;
import android.webkit.WebSettings;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.dratarex.enjoy.base.EnjoyApplication;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.NetworkUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HttpClientProvider {
    /**
     * volatile, so the double-checked lock in getHttpClient hands other threads a fully built
     * client.
     */
    private static volatile OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        // The outer check skips locking once the client exists; the inner one, inside the lock,
        // stops two threads that both saw null from each building a client.
        if (httpClient == null) {
            synchronized (HttpClientProvider.class) {
                if (httpClient == null) {
                    // Runs for every request and reads the user agent and common headers again
                    // each time, so changes in AppUtils.buildHeaders appear on the next request.
                    Interceptor userAgentInterceptor = chain -> {
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        // Removing first makes the sanitized agent replace, rather than add to,
                        // any User-Agent already set.
                        requestBuilder.removeHeader("User-Agent")
                                .addHeader("User-Agent", getUserAgent());
                        HashMap<String, String> commonHeaders = getCommonHeaders();
                        LogUtils.logDebug(commonHeaders);
                        // A null map is tolerated and leaves only the User-Agent; addHeader
                        // appends, so a key already on the request ends up present twice.
                        if (commonHeaders != null) {
                            for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                                requestBuilder.addHeader(entry.getKey(), entry.getValue());
                            }
                        }
                        return chain.proceed(requestBuilder.build());
                    };

                    // 60000 ms is 60 seconds, for both the read and the connect timeout.
                    httpClient = new OkHttpClient.Builder()
                            .readTimeout(60000, TimeUnit.MILLISECONDS)
                            .connectTimeout(60000, TimeUnit.MILLISECONDS)
                            .addInterceptor(userAgentInterceptor)
                            .addInterceptor(new ResponseLoggingInterceptor())
                            .addNetworkInterceptor(new CacheControlInterceptor())
                            .build();
                }
            }
        }
        return httpClient;
    }

    /**
     * Public, so other code can get the same header map the interceptor sends; the map is rebuilt
     * from the application context on each call.
     */
    public static HashMap<String, String> getCommonHeaders() {
        return AppUtils.buildHeaders(EnjoyApplication.getAppContext());
    }

    /**
     * Uses the WebView default user agent on API 17 and above, falling back to the http.agent
     * system property when that call throws or on older devices.
     */
    private static String getUserAgent() {
        String userAgent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(EnjoyApplication.getAppContext());
            } catch (Exception e) {
                // Any exception from the WebView call leads to the JVM's http.agent property.
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        // Escape characters outside printable ASCII, which are not allowed in header values
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < userAgent.length(); i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        String newUserAgent = sb.toString();
        // Appends the bare word with no separator when it is missing, so "abc" becomes
        // "abcAndroid".
        if (!newUserAgent.contains("Android")) {
            newUserAgent = newUserAgent + "Android";
        }
        return newUserAgent;
    }

    /**
     * Registered as a network interceptor, so it runs after the application interceptors, only for
     * requests that go to the network layer.
     */
    static class CacheControlInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Without network, serve the request from the cache
            if (!NetworkUtils.isNetworkAvailable(EnjoyApplication.getAppContext())) {
                // FORCE_CACHE sets only-if-cached with an effectively unlimited max-stale on the
                // request.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }
            Response response = chain.proceed(request);
            Response responseLatest;
            // Connectivity is checked again after the call, so this branch reflects the state when
            // the response arrives, not when the request left.
            if (NetworkUtils.isNetworkAvailable(EnjoyApplication.getAppContext())) {
                String cacheControl = request.cacheControl().toString();
                responseLatest = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // Offline, the response is marked only-if-cached with max-stale=2419200 seconds,
                // which is 28 days (2419200 / 86400).
                responseLatest = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=2419200")
                        .removeHeader("Pragma")
                        .build();
            }
            return responseLatest;
        }
    }

    /**
     * Reads the whole response body into a String for logging, so it is held fully in memory
     * before anything downstream sees it.
     */
    static class ResponseLoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(chain.request());
            // The media type is captured before reading, so the replacement body keeps the
            // original Content-Type and charset.
            MediaType mediaType = response.body().contentType();
            String bodyStr = response.body().string();
            LogUtils.logInfo(request.toString());
            LogUtils.logJson(bodyStr);
            // The body was consumed above, so put a fresh copy back
            if (response.body() != null) {
                ResponseBody body = ResponseBody.create(mediaType, bodyStr);
                response = response.newBuilder().body(body).build();
            }
            return response;
        }
    }
}
