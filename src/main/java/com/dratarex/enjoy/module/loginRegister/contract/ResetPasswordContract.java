package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.LoginRspEntity;

import rx.Subscriber;

/**
 * Registration: sendVerifyCode asks for an SMS code, and signUp sends the registration. Both
 * report through the given subscriber.
 */
public interface ResetPasswordContract {
    interface ResetPasswordModel extends Unsubscribable {
        void signUp(String mobile, String password, String smsAuth, Subscriber subscriber);

        void sendVerifyCode(String mobile, String type, String sign, Subscriber subscriber);
    }

    interface ResetPasswordView extends BaseView {
        void showCodeError(String msg);

        void showRegisterError(String msg);

        void showRegisterResult(LoginRspEntity result);

        void startCountdown();
    }
}
