/*
 * Loads the recycle list with no arguments and delivers the unwrap transformer's output to the
 * caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.RecycleContract;

import rx.Subscriber;

/**
 * 回收 Presenter
 */
public class RecyclePresenter extends RxBaseModel implements RecycleContract.RecycleContractPresenter {

    @Override
    public void loadRecycleList(Subscriber subscriber) {
        // getMyRecycle takes no arguments, so repeated calls send identical requests.
        addSubscription(apiService.getMyRecycle()
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
