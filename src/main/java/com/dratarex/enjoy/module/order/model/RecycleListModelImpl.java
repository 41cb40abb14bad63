/*
 * Fetches one page of recycle history by page number on the shared schedulers, unwraps the
 * response with ResponseTransformer and delivers the payload to the subscriber, registering the
 * subscription through addSubscription.
 */
package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.order.contract.RecycleListContract;

import rx.Subscriber;

public class RecycleListModelImpl extends RxBaseModel implements RecycleListContract.RecycleListModel {

    @Override
    public void fetchRecycleList(int pageNum, Subscriber s) {
        addSubscription(apiService
                .getRecycleHistoryOrders(pageNum)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(s));
    }
}
