/*
 * Pairs a presenter that requests the coin balance for a given Subscriber with a view that renders
 * a MyDratarexCoinEntity or an error message.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.MyDratarexCoinEntity;

import rx.Subscriber;

/**
 * 我的酷币 Contract
 */
public interface DratarexCoinContract {
    interface DratarexCoinContractView extends BaseView {
        void showCoinBalance(MyDratarexCoinEntity data, boolean refresh);
        void showCoinError(String message);
    }

    interface DratarexCoinContractPresenter extends Unsubscribable {
        void loadCoinBalance(Subscriber subscriber);
    }
}
