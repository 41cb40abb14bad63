/*
 * Issues the pay flow's requests on apiService, each on the shared schedulers and registered
 * through addSubscription. Order-need info is unwrapped by ResponseTransformer, password creation
 * and payment go through ResponseCheckFunc, and order creation passes the raw stream on with
 * neither step.
 */
package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.entity.CreateOrderBody;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.order.contract.PayContract;

import rx.Subscriber;

public class PayModelImpl extends RxBaseModel implements PayContract.PayModel {

    @Override
    public void fetchOrderNeedInfo(String orderNeedCode, Subscriber s) {
        addSubscription(apiService
                .confirmOrder(orderNeedCode)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(s));
    }

    /**
     * Unlike the other calls there is no unwrap or check step, so the subscriber receives the
     * response as apiService returns it and must read any error code itself.
     */
    @Override
    public void createOrder(CreateOrderBody body, Subscriber s) {
        addSubscription(apiService
                .createOrder(body)
                .compose(SchedulersTransformer.getSchedulersTransformer())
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
     * Same endpoint and chain as OrderModelImpl.fetchPayState.
     */
    @Override
    public void fetchPayInfo(String orderId, String paypassword, String payMode, Subscriber s) {
        addSubscription(apiService
                .payOrder(orderId, paypassword, payMode)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(s));
    }
}
