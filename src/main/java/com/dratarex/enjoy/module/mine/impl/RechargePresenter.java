package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.RechargeContract;

import rx.Subscriber;

/**
 * 充值 Presenter
 */
public class RechargePresenter extends RxBaseModel implements RechargeContract.RechargeContractPresenter {

    /**
     * Arguments arrive in the interface order money, payType, cardNo, whatever the names here. Two
     * empty strings fill the API's last two slots.
     */
    @Override
    public void recharge(String amount, String orderType, String customerId, Subscriber subscriber) {
        addSubscription(apiService.bindPayAccount(amount, orderType, customerId, "", "")
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
