/*
 * Loads one page of game records by page number and delivers the output of the unwrap transformer
 * to the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.GameRecordContract;

import rx.Subscriber;

/**
 * 游戏记录 Presenter
 */
public class GameRecordPresenter extends RxBaseModel implements GameRecordContract.GameRecordContractPresenter {

    @Override
    public void loadGameRecords(int pageNum, Subscriber subscriber) {
        // The presenter keeps no page counter, so pageNum goes to getGameRecords as given and the
        // caller tracks which page comes next.
        addSubscription(apiService.getGameRecords(pageNum)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
