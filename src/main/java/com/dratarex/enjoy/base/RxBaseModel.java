/*
 * Base model that collects RxJava subscriptions so a presenter can cancel every pending request at
 * once. All models share one API service, fetched when the class loads.
 */
package com.dratarex.enjoy.base;

import com.dratarex.enjoy.http.ApiServiceHolder;
import com.dratarex.enjoy.http.EnjoyApiService;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Rx基类
 */
public class RxBaseModel implements Unsubscribable {

    protected static final EnjoyApiService apiService;
    protected CompositeSubscription subscriptions;

    static {
        apiService = ApiServiceHolder.getApiService();
    }


    @Override
    public void unsubscribe() {
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.clear();
            subscriptions.unsubscribe();
        }
    }

    public void addSubscription(Subscription subscription) {
        // The container is created lazily. After unsubscribe it stays unsubscribed, and RxJava
        // unsubscribes anything added to it at once.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }
}
