/*
 * Fetches one page of a category's goods through the inherited apiService's getItems. It applies
 * the scheduler transformer, then the response unwrapper, subscribes the caller's Subscriber, and
 * registers the subscription with addSubscription from RxBaseModel.
 */
package com.dratarex.enjoy.module.mall.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mall.contract.GoodsListContract;

import rx.Subscriber;

/**
 * Implementation of model.
 */
public class GoodsListModelImpl extends RxBaseModel implements GoodsListContract.GoodsListModel {

    @Override
    public void loadGoodsList(String cid, int pageNum, Subscriber subscriber) {
        addSubscription(apiService.getItems(cid, pageNum)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
