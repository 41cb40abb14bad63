/*
 * Pairs the pay-flow model, whose calls each push their result into the passed rx Subscriber, with
 * the callbacks a pay screen receives for order creation, order info, password setup and each pay
 * route.
 */
package com.dratarex.enjoy.module.order.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.CreateOrderBody;
import com.dratarex.enjoy.entity.CreateOrderRsp;
import com.dratarex.enjoy.entity.OrderNeedInfo;

import rx.Subscriber;

public interface PayContract {

    interface PayModel extends Unsubscribable {

        void createOrder(CreateOrderBody body, Subscriber s);

        void fetchOrderNeedInfo(String orderNeedCode, Subscriber s);

        void createPayPassword(String password, Subscriber s);

        /**
         * Takes the same arguments as OrderModel.fetchPayState, and PayModelImpl sends them to the
         * same payOrder endpoint.
         */
        void fetchPayInfo(String orderId, String paypassword, String payMode, Subscriber s);
    }

    interface PayView extends BaseView {

        void onActionResult(boolean success, String msg);

        void onAlipayResult(String msg);

        void onCreateOrderResult(boolean success, CreateOrderRsp data, String msg);

        void onOrderNeedInfoResult(boolean success, OrderNeedInfo data, String msg);

        void onPayError(String order);

        void onPayResult(String order);

        void onSnailCoinResult(int code, String orderId, String msg);

        void onWechatPayResult(String order);
    }
}
