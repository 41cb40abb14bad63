/*
 * Shares one raw Transformer that subscribes on RxJava's io scheduler and delivers results on the
 * Android main thread. getSchedulersTransformer casts it to any element type, and the cast holds
 * because the transformer never touches the items.
 */
package com.dratarex.enjoy.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulersTransformer {

    private static final Observable.Transformer schedulersTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object observable) {
            return ((Observable) observable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> getSchedulersTransformer() {
        return (Observable.Transformer<T, T>) schedulersTransformer;
    }

}
