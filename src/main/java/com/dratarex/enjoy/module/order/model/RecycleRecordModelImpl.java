/*
 * Loads one recycle order's detail by id from apiService, switches schedulers, unwraps the
 * response with ResponseTransformer and feeds the given subscriber, keeping the subscription
 * through addSubscription.
 */
package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.order.contract.RecycleRecordContract;

import rx.Subscriber;

public class RecycleRecordModelImpl extends RxBaseModel implements RecycleRecordContract.RecycleRecordModel {

    @Override
    public void fetchRecycleRecords(String orderId, Subscriber s) {
        addSubscription(apiService
                .getRecycleOrderDetail(orderId)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(s));
    }
}
