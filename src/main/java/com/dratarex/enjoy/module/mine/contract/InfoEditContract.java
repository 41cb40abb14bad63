/*
 * Pairs a presenter that creates a pay password, reporting through a Subscriber, with a view that
 * confirms the save or shows an error message.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 信息修改 Contract
 */
public interface InfoEditContract {
    interface InfoEditContractView extends BaseView {
        void showPasswordSaved();
        void showSaveError(String message);
    }

    interface InfoEditContractPresenter extends Unsubscribable {
        void createPayPassword(String password, Subscriber subscriber);
    }
}
