/*
 * Starts each order request on apiService, applies the shared scheduler transformer and hands the
 * stream to the caller's Subscriber, registering the subscription through addSubscription. The
 * detail fetch unwraps its response with ResponseTransformer, while cancel, password creation and
 * payment are mapped through ResponseCheckFunc and reach the subscriber as full CommonResponse
 * objects, which is why OrderPresenter checks their code itself.
 */
package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.order.contract.OrderContract;

import rx.Subscriber;

public class OrderModelImpl extends RxBaseModel implements OrderContract.OrderModel {

    @Override
    public void fetchOrderDetail(String orderId, Subscriber s) {
        addSubscription(apiService
                .getOrderDetail(orderId)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(s));
    }

    @Override
    public void cancelOrder(String orderId, Subscriber s) {
        addSubscription(apiService
                .cancelOrder(orderId)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(s));
    }

    @Override
    public void createPayPassword(String password, Subscriber s) {
        addSubscription(apiService
                .createPayPwd(password)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(s));
    }

    /**
     * Sends payOrder rather than a status query; the reply carries the pay data OrderPresenter
     * reads, such as the Alipay sign, the WeChat prepay id or a ready status.
     */
    @Override
    public void fetchPayState(String orderId, String paypassword, String payMode, Subscriber s) {
        addSubscription(apiService
                .payOrder(orderId, paypassword, payMode)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(s));
    }
}
