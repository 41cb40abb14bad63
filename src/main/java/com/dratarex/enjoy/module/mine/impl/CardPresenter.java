/*
 * Sends a card binding request and delivers the response, after ResponseCheckFunc, to the caller's
 * Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.CardContract;

import rx.Subscriber;

/**
 * 卡片查询 Presenter
 */
public class CardPresenter extends RxBaseModel implements CardContract.CardContractPresenter {

    @Override
    public void bindCard(String realName, String phone, String idCardNo, String bankCardNo, Subscriber subscriber) {
        // The literal type "card" goes first, then the bank card number in the account slot, then
        // real name, ID number and phone, an order unlike this method's parameters.
        addSubscription(apiService.bindPayAccount("card", bankCardNo, realName, idCardNo, phone)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
