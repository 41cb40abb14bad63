package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.LoginRspEntity;

import rx.Subscriber;

/**
 * Forgotten-password screen model and view. The model methods report their results only through the subscriber
 * passed in.
 */
public interface LoginContract {
    interface LoginModel extends Unsubscribable {
        void resetPassword(String mobile, String password, String code, Subscriber subscriber);

        void sendVerifyCode(String mobile, String type, String sign, Subscriber subscriber);
    }

    interface LoginView extends BaseView {
        void showLoginResult(LoginRspEntity resualt);

        void showCodeError(String msg);

        void startCountdown();

        void showPhoneError(String phone);

    }
}
