/*
 * Adapts an RxJava 1 Subscriber to two callbacks: each item goes to onSuccess, and an error goes
 * to onFailure, which by default only logs it.
 */
package com.dratarex.enjoy.http;

import com.dratarex.enjoy.util.LogUtils;

import rx.Subscriber;

/**
 * A request's subscriber: the item goes to onSuccess, an error to onFailure unless onError is
 * overridden.
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
        LogUtils.logError(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * Completion is ignored, so a stream that ends without an item calls neither callback.
     */
    @Override
    public void onCompleted() {
    }
}
