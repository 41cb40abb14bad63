/*
 * Fetches the coin balance, passes it through the shared scheduler and unwrap transformers, and
 * hands the result to the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.DratarexCoinContract;

import rx.Subscriber;

/**
 * 我的酷币 Presenter
 */
public class DratarexCoinPresenter extends RxBaseModel implements DratarexCoinContract.DratarexCoinContractPresenter {

    @Override
    public void loadCoinBalance(Subscriber subscriber) {
        // The returned Subscription goes to the inherited addSubscription rather than being held
        // by this method.
        addSubscription(apiService.getMyCoin()
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
