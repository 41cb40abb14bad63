/*
 * Fetches one item's detail through the inherited apiService. It applies the shared scheduler
 * transformer, then the response unwrapper, subscribes the caller's Subscriber, and hands the
 * resulting subscription to addSubscription from RxBaseModel.
 */
package com.dratarex.enjoy.module.mall.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mall.contract.GoodsDetailContract;

import rx.Subscriber;

/**
 * Implementation of model.
 */
public class GoodsDetailModelImpl extends RxBaseModel implements GoodsDetailContract.GoodsDetailModel {

    @Override
    public void loadGoodsDetail(String itemID, Subscriber subscriber) {
        addSubscription(apiService.getItemDetail(itemID)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
