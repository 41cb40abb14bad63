package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 银行卡 Contract
 */
public interface BankCardContract {
    interface BankCardContractView extends BaseView {
        void showCardAdded(String data);
        void dismissLoading();
    }

    interface BankCardContractPresenter extends Unsubscribable {
        /**
         * Quick binding with four fields and no ID card number. The result goes to the given
         * subscriber, not a return value.
         */
        void addCard(String cardNo, String bankType, String name, String phone, Subscriber subscriber);

        /**
         * Same four fields as addCard plus idCard, sent through a separate API call.
         */
        void addCardDetailed(String cardNo, String bankType, String name, String phone, String idCard, Subscriber subscriber);
    }
}
