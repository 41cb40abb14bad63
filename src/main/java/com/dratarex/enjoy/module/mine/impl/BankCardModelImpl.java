package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.BankCardContract;

import rx.Subscriber;

/**
 * 银行卡 Model
 */
public class BankCardModelImpl extends RxBaseModel implements BankCardContract.BankCardContractModel {

    @Override
    public void bindCard(String realName, String phone, String idCardNo, String bankCardNo, Subscriber subscriber) {
        addSubscription(apiService.bindPayAccount("card", bankCardNo, realName, idCardNo, phone)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
