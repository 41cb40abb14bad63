package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.order.contract.RecycleSureContract;

import rx.Subscriber;

public class RecycleSureModelImpl extends RxBaseModel implements RecycleSureContract.RecycleSureModel {

    @Override
    public void fetchRecycleOrderSure(String orderId, Subscriber s) {
        // The confirmation info is unwrapped by ResponseTransformer, unlike the submit call below.
        addSubscription(apiService
                .fetchRecycleOrderConfirm(orderId)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(s));
    }

    @Override
    public void submitRecycleOrder(String orderId, int transactionType, String transactPassword, String placeId, Subscriber s) {
        // The submit reply keeps its full response and goes through ResponseCheckFunc.
        // transactPassword and placeId go to the service unchanged.
        addSubscription(apiService
                .createRecycleOrder(orderId, transactionType, transactPassword, placeId)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(s));
    }
}
