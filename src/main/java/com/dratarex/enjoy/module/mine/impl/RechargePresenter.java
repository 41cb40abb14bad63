/*
 * Binds a pay account from a type, account and real name and delivers the response, after
 * ResponseCheckFunc, to the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.RechargeContract;

import rx.Subscriber;

/**
 * 充值 Presenter
 */
public class RechargePresenter extends RxBaseModel implements RechargeContract.RechargeContractPresenter {

    /**
     * Two empty strings fill the API's last two slots.
     */
    @Override
    public void bindPayAccount(String type, String account, String realName, Subscriber subscriber) {
        // This is the same bindPayAccount call that CardPresenter fills with type "card", an ID
        // number and a phone. Here the caller's type passes through and those two slots stay
        // empty.
        addSubscription(apiService.bindPayAccount(type, account, realName, "", "")
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
