/*
 * Submits feedback content with a phone number and delivers the response, after ResponseCheckFunc,
 * to the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.ExchangeContract;

import rx.Subscriber;

/**
 * 兑换 Presenter
 */
public class ExchangePresenter extends RxBaseModel implements ExchangeContract.ExchangeContractPresenter {

    @Override
    public void addFeedback(String content, String phone, Subscriber subscriber) {
        // content and phone reach addFeedback unchanged and in parameter order, with no checks in
        // this method.
        addSubscription(apiService.addFeedback(content, phone)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
