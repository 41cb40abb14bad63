/*
 * Fetches one page of a category's items through the inherited apiService. It applies the shared
 * scheduler transformer, then the response unwrapper, subscribes the caller's Subscriber, and
 * registers the subscription with addSubscription from RxBaseModel.
 */
package com.dratarex.enjoy.module.mall.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mall.contract.ExchangeContract;

import rx.Subscriber;

public class ExchangeModelImpl  extends RxBaseModel implements ExchangeContract.ExchangeModel {

    @Override
    public void loadExchanges(String categoryId, int pageNumber, Subscriber subscriber) {
        addSubscription(apiService.getItems(categoryId,pageNumber)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
