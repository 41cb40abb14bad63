/*
 * Turns request failures into text for the user. handleError picks a message from the exception
 * type, the build environment and the network state. handle builds a CommonResponse whose message
 * depends on whether an HTTP error body can be read and parsed.
 */
package com.dratarex.enjoy.entity;

import com.google.gson.Gson;
import com.dratarex.enjoy.base.AppEnv;
import com.dratarex.enjoy.base.EnjoyApplication;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.NetworkUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorHanding {
    public static String handleError(Throwable e){
        LogUtils.logDebug(e);
        String msg;
        // Outside the prepare environment any exception other than ServerException becomes a
        // network message, so there the later branches only see a ServerException and reach its
        // own message.
        if (!(e instanceof ServerException) && !AppEnv.isPrepareEnv()) {
            if (NetworkUtils.isNetworkAvailable(EnjoyApplication.getAppContext())) {
                msg = "网络请求出错";
            } else {
                msg = "断网了~T_T~请检查网络";
            }
        } else if ((e instanceof HttpException) || (e instanceof UnknownHostException)) {
            msg = "网络请求出错";
        } else if ((e instanceof HttpException) || (e instanceof SocketException)
                || (e instanceof SocketTimeoutException)) {
            msg = "网络请求出错";
        } else {
            // For example, a ServerException built with "x" yields "x".
            msg = e.getMessage();
        }
        return msg;
    }

    public static CommonResponse handle(Throwable e) {
        CommonResponse commonResponse;
        // Only an HttpException gets its error body read; every other throwable goes straight to
        // the fallback message below.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                String errorBody = httpException.response().errorBody().string();
                // Gson returns null for an empty body, which picks the first message; a body that
                // parses, or a read failure caught below, falls through to the fallback message.
                if (new Gson().fromJson(errorBody, CommonResponse.class) == null) {
                    commonResponse = new CommonResponse<>();
                    commonResponse.setMessage("网络异常，请稍后重试");
                    return commonResponse;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        commonResponse = new CommonResponse<>();
        commonResponse.setMessage("连接失败，请稍后重试");
        return commonResponse;
    }
}
