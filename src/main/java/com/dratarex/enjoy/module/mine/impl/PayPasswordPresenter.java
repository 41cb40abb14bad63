package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.PayPasswordContract;

import rx.Subscriber;

/**
 * 支付密码 Presenter
 */
public class PayPasswordPresenter extends RxBaseModel implements PayPasswordContract.PayPasswordContractPresenter {

    /**
     * The interface names the third value code; here it is systemDate. It is forwarded unchanged
     * in third position either way.
     */
    @Override
    public void setPayPassword(String oldPayPwd, String newPayPwd, String systemDate, Subscriber subscriber) {
        // Same response check as verifyPayPassword, so both subscribers receive results processed
        // the same way.
        addSubscription(apiService.sendVerifyCode(oldPayPwd, newPayPwd, systemDate)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }

    /**
     * Both the old and the new value are sent to verification, in that order.
     */
    @Override
    public void verifyPayPassword(String oldPayPwd, String newPayPwd, Subscriber subscriber) {
        addSubscription(apiService.resetPayPwd(oldPayPwd, newPayPwd)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
