package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.BankCardContract;

import rx.Subscriber;

/**
 * 银行卡 Presenter
 */
public class BankCardPresenter extends RxBaseModel implements BankCardContract.BankCardContractPresenter {

    /**
     * Each call starts a new request with no guard against one already running, so two taps send
     * two binding requests.
     */
    @Override
    public void addCard(String cardNo, String bankType, String name, String phone, Subscriber subscriber) {
        // The request is handed to addSubscription rather than stored in a field.
        addSubscription(apiService.addPersonAddress(cardNo, bankType, name, phone)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }

    /**
     * Same chain as addCard. Only the endpoint and the extra idCard argument differ.
     */
    @Override
    public void addCardDetailed(String cardNo, String bankType, String name, String phone, String idCard, Subscriber subscriber) {
        addSubscription(apiService.editPersonAddress(cardNo, bankType, name, phone, idCard)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
