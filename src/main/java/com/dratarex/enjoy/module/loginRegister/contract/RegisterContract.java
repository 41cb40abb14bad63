package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.LoginRspEntity;

import rx.Subscriber;

/**
 * Password login: sendVerifyCode asks for an SMS code, and login sends the login. Both report
 * through the given subscriber.
 */
public interface RegisterContract {
    interface RegisterModel extends Unsubscribable {
        void login(String mobile, String password, String smsAuth, Subscriber subscriber);

        void sendVerifyCode(String mobile, String type, String sign, Subscriber subscriber);
    }

    interface RegisterView extends BaseView {
        void showCodeError(String msg);

        void showLoginResult(LoginRspEntity result);

        void showLoginError(String message, boolean showCode);

        void startCountdown();
    }
}
