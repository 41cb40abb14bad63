/*
 * Checks a server CommonResponse envelope inside an RxJava map step and returns it unchanged
 * unless it is null or carries one of five handled codes, in which case it throws a
 * RuntimeException that RxJava turns into onError. For the three login-related codes it first
 * shows the server's message as a toast and posts onNeedLoginEvent on RxBus. Unlike
 * ResponseTransformer, it passes the whole envelope on instead of extracting data.
 */
package com.dratarex.enjoy.http;

import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.base.EnjoyApplication;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.util.ToastUtils;

import rx.functions.Func1;

/**
 * A raw Func1, so call casts its argument without a check; anything other than a CommonResponse
 * fails with ClassCastException.
 */
public class ResponseCheckFunc<T> implements Func1 {
    @Override
    public Object call(Object o) {
        return checkResponse((CommonResponse<T>) o);
    }

    public CommonResponse<T> checkResponse(CommonResponse<T> response) {
        if (response == null) {
            throw new RuntimeException("网络请求出错!");
        }
        if (TextUtils.equals(response.code, "100001")) {
            throw new RuntimeException("系统异常");
        }
        if (TextUtils.equals(response.code, "100006")) {
            throw new RuntimeException("系统正在升级维护");
        }
        if (TextUtils.equals(response.code, "101010")) {
            ToastUtils.showToast(EnjoyApplication.getAppContext(),response.getMessage());
            RxBus.get().post("onNeedLoginEvent", new CommonEvent());
            throw new RuntimeException("登录失效，请重新登录");
        }
        if (TextUtils.equals(response.code, "101008")) {
            ToastUtils.showToast(EnjoyApplication.getAppContext(),response.getMessage());
            RxBus.get().post("onNeedLoginEvent", new CommonEvent());
            throw new RuntimeException("未登录，请登录");
        }
        if (TextUtils.equals(response.code, "101009")) {
            ToastUtils.showToast(EnjoyApplication.getAppContext(),response.getMessage());
            RxBus.get().post("onNeedLoginEvent", new CommonEvent());
            throw new RuntimeException("该账号已被冻结");
        }
        return response;
    }
}
