package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 充值 Contract
 */
public interface RechargeContract {
    interface RechargeContractView extends BaseView {
        void showRechargeSuccess(String noteOrderNo);
        void showRechargeFailure(String msg);
    }

    interface RechargeContractPresenter extends Unsubscribable {
        /**
         * Implementations may name these parameters differently. Callers must keep this positional
         * order: money, payType, cardNo.
         */
        void recharge(String money, String payType, String cardNo, Subscriber subscriber);
    }
}
