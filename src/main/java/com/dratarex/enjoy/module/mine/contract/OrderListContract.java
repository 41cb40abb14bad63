/*
 * Pairs a paged order presenter, taking a status string and page number, with a view that tracks
 * refreshing, per-page results and errors, and shows or appends orders.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.OrderItemEntity;

import java.util.List;

import rx.Subscriber;

/**
 * 订单列表 Contract
 */
public interface OrderListContract {
    interface OrderListContractView extends BaseView {
        void setOrderRefreshing(boolean refreshing);
        /**
         * The failed page number and a first-page flag travel with each error.
         */
        void onOrderError(int pageNo, boolean firstPage, Throwable throwable);
        void showOrders(List<OrderItemEntity> orders, boolean loadFirstPage);
        void onOrderPageLoaded(int pageNo, boolean loaded);
        void appendOrders(List<OrderItemEntity> orders);
    }

    interface OrderListContractPresenter extends Unsubscribable {
        void loadOrders(String status, int pageNo, Subscriber subscriber);
    }
}
