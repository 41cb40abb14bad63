package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.LoginRspEntity;

import rx.Subscriber;

/**
 * Password reset: checkReset checks the SMS code, and submitReset sends the new password. Both
 * report through the given subscriber.
 */
public interface ResetPasswordContract {
    interface ResetPasswordModel extends Unsubscribable {
        void submitReset(String mobile, String newPwd, String smsAuth, Subscriber subscriber);

        void checkReset(String mobile, String newPwd, String smsAuth, Subscriber subscriber);
    }

    interface ResetPasswordView extends BaseView {
        void showToast(String msg);

        void showResetError(String msg);

        void showResetResult(LoginRspEntity result);

        void hideLoading();
    }
}
