/*
 * Sends a new pay password to createPayPwd and delivers the response, after ResponseCheckFunc, to
 * the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.InfoEditContract;

import rx.Subscriber;

/**
 * 信息修改 Presenter
 */
public class InfoEditPresenter extends RxBaseModel implements InfoEditContract.InfoEditContractPresenter {

    @Override
    public void createPayPassword(String password, Subscriber subscriber) {
        // password is passed as given, with no length, null or empty check here.
        addSubscription(apiService.createPayPwd(password)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
