package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.SetTradePswContract;

import rx.Subscriber;

/**
 * 设置交易密码 Model
 */
public class SetTradePswModelImpl extends RxBaseModel implements SetTradePswContract.SetTradePswContractModel {

    @Override
    public void createPayPassword(String password, Subscriber subscriber) {
        // Uses ResponseCheckFunc, so the subscriber receives the checked response.
        addSubscription(apiService.createPayPwd(password)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
