/*
 * Pairs a presenter that binds a pay account from a type, account and real name with a view that
 * shows the bound account or a failure message.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 充值 Contract
 */
public interface RechargeContract {
    interface RechargeContractView extends BaseView {
        void showBindSuccess(String account);
        void showBindFailure(String msg);
    }

    interface RechargeContractPresenter extends Unsubscribable {
        void bindPayAccount(String type, String account, String realName, Subscriber subscriber);
    }
}
