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

    @Override
    public void sendVerifyCode(String phone, String type, String sign, Subscriber subscriber) {
        // Same response check as resetPayPassword, so both subscribers receive results processed
        // the same way.
        addSubscription(apiService.sendVerifyCode(phone, type, sign)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }

    /**
     * The SMS code and the new password are sent, in that order.
     */
    @Override
    public void resetPayPassword(String verifyCode, String newPassword, Subscriber subscriber) {
        addSubscription(apiService.resetPayPwd(verifyCode, newPassword)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
