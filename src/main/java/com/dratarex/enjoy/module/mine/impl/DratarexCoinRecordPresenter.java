/*
 * Requests one page of coin records for a type, runs it through the scheduler and unwrap
 * transformers, and delivers the result to the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.DratarexCoinRecordContract;

import rx.Subscriber;

/**
 * 酷币记录 Presenter
 */
public class DratarexCoinRecordPresenter extends RxBaseModel implements DratarexCoinRecordContract.DratarexCoinRecordContractPresenter {

    /**
     * type and pageNo reach getSnailCoinHistory as given, with no range or null check here, so
     * paging rules rest with the caller.
     */
    @Override
    public void loadCoinRecords(String type, int pageNo, Subscriber subscriber) {
        // 调用 API 加载酷币记录列表
        addSubscription(apiService.getSnailCoinHistory(type, pageNo)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
