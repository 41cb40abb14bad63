/*
 * Backs the recycle confirm screen with two requests on apiService, both on the shared schedulers
 * and registered through addSubscription. The confirmation info is unwrapped before it reaches the
 * subscriber, while the order submission is mapped through ResponseCheckFunc instead.
 */
package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.order.contract.RecycleSureContract;

import rx.Subscriber;

public class RecycleSureModelImpl extends RxBaseModel implements RecycleSureContract.RecycleSureModel {

    /**
     * The subscriber gets only the unwrapped payload, not the response envelope.
     */
    @Override
    public void fetchRecycleOrderSure(String skuId, Subscriber s) {
        addSubscription(apiService
                .fetchRecycleOrderConfirm(skuId)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(s));
    }

    @Override
    public void submitRecycleOrder(String skuId, int quantity, String recycleMethod, String tradePassword, Subscriber s) {
        // The submit reply keeps its full response and goes through ResponseCheckFunc.
        addSubscription(apiService
                .createRecycleOrder(skuId, quantity, recycleMethod, tradePassword)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(s));
    }
}
