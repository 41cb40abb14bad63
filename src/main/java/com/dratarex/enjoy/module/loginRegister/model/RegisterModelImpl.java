package com.dratarex.enjoy.module.loginRegister.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.loginRegister.contract.RegisterContract;

import rx.Subscriber;

/**
 * Both methods use the same chain: schedulers transformer, ResponseCheckFunc, then the subscriber.
 * Each subscription is kept through addSubscription.
 */
public class RegisterModelImpl extends RxBaseModel implements RegisterContract.RegisterModel {

    @Override
    public void submitRegister(String mobile, String pswd1, String smsAuth, Subscriber subscriber) {
        addSubscription(apiService.login(mobile, pswd1, smsAuth)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }

    @Override
    public void checkRegister(String mobile, String pswd1, String smsAuth, Subscriber subscriber) {
        // This only sends checkSmsCode. The registration itself is sent by submitRegister.
        addSubscription(apiService.sendVerifyCode(mobile, pswd1, smsAuth)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber)
        );
    }

}
