/*
 * Creates one EnjoyApiService through ApiServiceFactory on first use and returns that cached
 * instance afterwards, taking the lock on every call so no two threads build one at once.
 */
package com.dratarex.enjoy.http;

public class ApiServiceHolder {
    private static EnjoyApiService cachedService = null;
    private static final Object lock = new Object();

    public static EnjoyApiService getApiService() {
        synchronized (lock) {
            if (cachedService == null) {
                cachedService = new ApiServiceFactory().getApiService();
            }
            return cachedService;
        }
    }
}
