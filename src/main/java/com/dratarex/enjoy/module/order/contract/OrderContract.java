/*
 * Pairs the order-screen model, whose requests report to a caller-given rx Subscriber, with the
 * view callbacks the presenter fires on results.
 */
package com.dratarex.enjoy.module.order.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.OrderDetailRspEntity;

import rx.Subscriber;

public interface OrderContract {

    interface OrderModel extends Unsubscribable {

        void fetchOrderDetail(String orderId, Subscriber s);

        void cancelOrder(String orderId, Subscriber s);

        void createPayPassword(String password, Subscriber s);

        void fetchPayState(String orderId, String paypassword, String payMode, Subscriber s);

    }

    interface OrderView extends BaseView {

        void onActionResult(boolean isSuccess, String msg);

        void onActionSuccess();

        void onPayResult(String msg);

        /**
         * OrderPresenter sends status 0 on an error or failure reply, 1 when a snail_coin payment
         * succeeds, and 2 for reply code 101016 in any pay mode.
         */
        void onSnailCoinResult(int status, String orderId, String msg);

        void onWechatPayResult(String msg);

        void showLoadError();

        void showOrderDetail(OrderDetailRspEntity data);

    }
}
