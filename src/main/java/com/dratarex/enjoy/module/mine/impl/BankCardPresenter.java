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
     * two save requests.
     */
    @Override
    public void addAddress(String name, String phone, String address, String defaultStatus, Subscriber subscriber) {
        // The request is handed to addSubscription rather than stored in a field.
        addSubscription(apiService.addPersonAddress(name, phone, address, defaultStatus)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }

    /**
     * Same chain as addAddress. Only the endpoint and the leading id argument differ.
     */
    @Override
    public void editAddress(String id, String name, String phone, String address, String defaultStatus, Subscriber subscriber) {
        addSubscription(apiService.editPersonAddress(id, name, phone, address, defaultStatus)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
