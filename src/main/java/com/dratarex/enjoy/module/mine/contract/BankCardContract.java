package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 银行卡 Contract
 */
public interface BankCardContract {
    interface BankCardContractView extends BaseView {
        void showSaveError(String message);
        void onAddressSaved();
    }

    interface BankCardContractPresenter extends Unsubscribable {
        /**
         * The result goes to the given subscriber, not a return value.
         */
        void addAddress(String name, String phone, String address, String defaultStatus, Subscriber subscriber);

        /**
         * Same four fields as addAddress after the id of the address to change, sent through a
         * separate API call.
         */
        void editAddress(String id, String name, String phone, String address, String defaultStatus, Subscriber subscriber);
    }
}
