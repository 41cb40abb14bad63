package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.PayPasswordContract;

import rx.k;

/**
 * 支付密码 Presenter
 */
public class PayPasswordPresenter extends RxBaseModel implements PayPasswordContract.PayPasswordContractPresenter {

    /**
     * The interface names the third value code; here it is systemDate. It is forwarded unchanged
     * in third position either way.
     */
    @Override
    public void setPayPassword(String oldPayPwd, String newPayPwd, String systemDate, k subscriber) {
        // Same response check as verifyPayPassword, so both subscribers receive results processed
        // the same way.
        addSubscription(apiService.payPassword(oldPayPwd, newPayPwd, systemDate)
                .a(SchedulersTransformer.getSchedulersTransformer())
                .c(new ResponseCheckFunc())
                .j(subscriber));
    }

    /**
     * Both the old and the new value are sent to verification, in that order.
     */
    @Override
    public void verifyPayPassword(String oldPayPwd, String newPayPwd, k subscriber) {
        addSubscription(apiService.verifyPayPassword(oldPayPwd, newPayPwd)
                .a(SchedulersTransformer.getSchedulersTransformer())
                .c(new ResponseCheckFunc())
                .j(subscriber));
    }
}
