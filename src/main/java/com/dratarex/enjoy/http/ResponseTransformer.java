/*
 * Turns an Observable of CommonResponse envelopes into an Observable of their data payloads, for
 * use with compose. Each envelope goes through flatMap: a null envelope or one of five handled
 * codes becomes Observable.error with a ServerException carrying a fixed message. The three
 * login-related codes first toast the server's message and post onNeedLoginEvent on RxBus. Any
 * other code, whatever its value, emits response.data through just.
 */
package com.dratarex.enjoy.http;

import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.base.EnjoyApplication;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ServerException;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ResponseTransformer {
    /**
     * Returns a new Transformer on each call; T is fixed by the call site, as in
     * ResponseTransformer.<UserCenterEntity>unwrapResponse().
     */
    public static <T> Observable.Transformer<CommonResponse<T>, T> unwrapResponse() {
        return new Observable.Transformer<CommonResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<CommonResponse<T>> responseObservable) {
                return responseObservable.flatMap(new Func1<CommonResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(CommonResponse<T> response) {
                        if (response == null) {
                            return Observable.error(new ServerException("网络请求出错"));
                        }
                        if (TextUtils.equals(response.code, "100001")) {
                            return Observable.error(new ServerException("系统异常"));
                        }
                        if (TextUtils.equals(response.code, "100006")) {
                            return Observable.error(new ServerException("系统正在升级维护"));
                        }
                        if (TextUtils.equals(response.code, "101010")) {
                            ToastUtils.showToast(EnjoyApplication.getAppContext(),response.getMessage());
                            RxBus.get().post("onNeedLoginEvent", new CommonEvent());
                            return Observable.error(new ServerException("登录失效，请重新登录"));
                        }
                        if (TextUtils.equals(response.code, "101008")) {
                            ToastUtils.showToast(EnjoyApplication.getAppContext(),response.getMessage());
                            RxBus.get().post("onNeedLoginEvent", new CommonEvent());
                            return Observable.error(new ServerException("未登录，请登录"));
                        }
                        if (TextUtils.equals(response.code, "101009")) {
                            ToastUtils.showToast(EnjoyApplication.getAppContext(),response.getMessage());
                            RxBus.get().post("onNeedLoginEvent", new CommonEvent());
                            return Observable.error(new ServerException("该账号已被冻结"));
                        }
                        // data is emitted as it is, even when null; RxJava 1 allows a null onNext,
                        // so subscribers have to cope with null for calls whose data is untyped or
                        // absent.
                        return just(response.data);
                    }
                });
            }
        };
    }

    /**
     * For each subscriber it emits one value and then completes; an exception thrown from the
     * subscriber's onNext is caught and passed to onError.
     */
    public static <T> Observable<T> just(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
