/*
 * Model that sends password-reset and SMS-code requests through the API service. Both methods
 * build the same chain. The request observable gets the shared scheduler transformer, each
 * response goes through ResponseCheckFunc, and the caller's subscriber receives the outcome. The
 * resulting Subscription is handed to the inherited addSubscription.
 */
package com.dratarex.enjoy.module.loginRegister.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.loginRegister.contract.LoginContract;

import rx.Subscriber;

public class LoginModelImpl extends RxBaseModel implements LoginContract.LoginModel {

    @Override
    public void resetPassword(String mobile, String password, String code, Subscriber subscriber) {
        addSubscription(apiService.resetPassword(mobile, password, code)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }

    @Override
    public void sendVerifyCode(String mobile, String type, String sign, Subscriber subscriber) {
        addSubscription(apiService.sendVerifyCode(mobile, type, sign)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }
}
