/*
 * Model with one request, verifyPhone. It sends the mobile number through the API service, applies
 * the shared scheduler transformer, checks the response with ResponseCheckFunc and reports to the
 * caller's subscriber.
 */
package com.dratarex.enjoy.module.loginRegister.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.loginRegister.contract.SmsCodeContract;

import rx.Subscriber;

public class SmsCodeModelImpl extends RxBaseModel implements SmsCodeContract.SmsCodeModel {
    @Override
    public void verifyPhone(String mobile, Subscriber subscriber) {
        addSubscription(apiService.verifyPhone(mobile)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }
}
