package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.LoginRspEntity;

import rx.Subscriber;

/**
 * Login screen model and view. The model methods report their results only through the subscriber
 * passed in.
 */
public interface LoginContract {
    interface LoginModel extends Unsubscribable {
        void login(String mobile, String password, String code, Subscriber subscriber);

        void register(String mobile, String password, String code, Subscriber subscriber);
    }

    interface LoginView extends BaseView {
        void showLoginResult(LoginRspEntity resualt);

        void showToast(String msg);

        void hideLoading();

        void showPhoneError(String phone);

    }
}
