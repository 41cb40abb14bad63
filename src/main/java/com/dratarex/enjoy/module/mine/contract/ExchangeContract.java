/*
 * Pairs a presenter that submits feedback text with a contact phone, reporting through a
 * Subscriber, with a view that confirms the send or shows an error message.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 兑换 Contract
 */
public interface ExchangeContract {
    interface ExchangeContractView extends BaseView {
        void showFeedbackSent();
        void showFeedbackError(String message);
    }

    interface ExchangeContractPresenter extends Unsubscribable {
        void addFeedback(String content, String phone, Subscriber subscriber);
    }
}
