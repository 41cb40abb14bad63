package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.CardContract;

import rx.Subscriber;

/**
 * 卡片查询 Presenter
 */
public class CardPresenter extends RxBaseModel implements CardContract.CardContractPresenter {

    @Override
    public void queryCard(String cardNo, String cardMobile, String bankType, String cardCode, Subscriber subscriber) {
        // The API receives "card", cardCode, cardNo, bankType, cardMobile, which differs from the
        // parameter order. Keep this mapping if either signature changes.
        addSubscription(apiService.bindPayAccount("card", cardCode, cardNo, bankType, cardMobile)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
