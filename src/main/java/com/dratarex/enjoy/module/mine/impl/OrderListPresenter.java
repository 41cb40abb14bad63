/*
 * Loads one page of orders for a type string and page number and hands the unwrap transformer's
 * output to the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.OrderListContract;

import rx.Subscriber;

/**
 * 订单列表 Presenter
 */
public class OrderListPresenter extends RxBaseModel implements OrderListContract.OrderListContractPresenter {

    /**
     * The interface calls the first parameter status, while here it is type. Either way it is
     * passed to getOrderList as given.
     */
    @Override
    public void loadOrders(String type, int pageNo, Subscriber subscriber) {
        // 调用 API 加载订单列表
        addSubscription(apiService.getOrderList(type, pageNo)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
