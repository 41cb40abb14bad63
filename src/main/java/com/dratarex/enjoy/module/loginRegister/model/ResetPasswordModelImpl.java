package com.dratarex.enjoy.module.loginRegister.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.loginRegister.contract.ResetPasswordContract;

import rx.Subscriber;

/**
 * Both methods use the same chain: schedulers transformer, ResponseCheckFunc, then the subscriber.
 * Each subscription is kept through addSubscription.
 */
public class ResetPasswordModelImpl extends RxBaseModel implements ResetPasswordContract.ResetPasswordModel {


    @Override
    public void checkReset(String mobile, String newPwd, String smsAuth, Subscriber subscriber) {
        // This only sends checkSmsCode. The password itself is changed by submitReset.
        addSubscription(apiService.sendVerifyCode(mobile, newPwd, smsAuth)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }

    @Override
    public void submitReset(String mobile, String newPwd, String smsAuth, Subscriber subscriber) {
        addSubscription(apiService.signUp(mobile, newPwd, smsAuth)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }
}
