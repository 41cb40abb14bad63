package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.ContactContract;

import rx.Subscriber;

/**
 * 联系客服 Presenter
 */
public class ContactPresenter extends RxBaseModel implements ContactContract.ContactContractPresenter {

    /**
     * nickname goes to the service unchanged, with no null or empty check in this method.
     */
    @Override
    public void modifyNickname(String nickname, Subscriber subscriber) {
        addSubscription(apiService.modifyNickname(nickname)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
