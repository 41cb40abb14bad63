/*
 * Pairs a presenter that sends a new and an old password, in that argument order, with a view that
 * confirms the change or shows an error message.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 密码修改 Contract
 */
public interface PasswordChangeContract {
    interface PasswordChangeContractView extends BaseView {
        void showPasswordChanged();
        void showPasswordError(String message);
    }

    interface PasswordChangeContractPresenter extends Unsubscribable {
        void changePassword(String newPassword, String oldPassword, Subscriber subscriber);
    }
}
