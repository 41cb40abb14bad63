/*
 * Model that sends sign-up and SMS-code requests through the API service. Both build one chain:
 * the shared scheduler transformer is applied, ResponseCheckFunc checks each response, and the
 * caller's subscriber gets the result. The Subscription is passed to the inherited
 * addSubscription.
 */
package com.dratarex.enjoy.module.loginRegister.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.loginRegister.contract.ResetPasswordContract;

import rx.Subscriber;

public class ResetPasswordModelImpl extends RxBaseModel implements ResetPasswordContract.ResetPasswordModel {


    @Override
    public void sendVerifyCode(String mobile, String type, String sign, Subscriber subscriber) {
        // This only asks for the SMS code. The registration itself is sent by signUp.
        addSubscription(apiService.sendVerifyCode(mobile, type, sign)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }

    @Override
    public void signUp(String mobile, String password, String smsAuth, Subscriber subscriber) {
        // mobile, password and smsAuth are forwarded unchanged, in that order, and results arrive
        // only through the subscriber.
        addSubscription(apiService.signUp(mobile, password, smsAuth)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }
}
