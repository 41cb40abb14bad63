package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.FeedbackContract;

import rx.Subscriber;

/**
 * 反馈 Model
 */
public class FeedbackModelImpl extends RxBaseModel implements FeedbackContract.FeedbackContractModel {

    /**
     * Both arguments pass through in order without validation, so empty values reach the request
     * unchanged.
     */
    @Override
    public void addFeedback(String content, String phone, Subscriber subscriber) {
        addSubscription(apiService.addFeedback(content, phone)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
