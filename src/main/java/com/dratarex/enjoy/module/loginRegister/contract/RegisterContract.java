package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.LoginRspEntity;

import rx.Subscriber;

/**
 * Registration: checkRegister checks the SMS code, and submitRegister sends the registration. Both
 * report through the given subscriber.
 */
public interface RegisterContract {
    interface RegisterModel extends Unsubscribable {
        void submitRegister(String mobile, String pswd1, String smsAuth, Subscriber subscriber);

        void checkRegister(String mobile, String pswd1, String smsAuth, Subscriber subscriber);
    }

    interface RegisterView extends BaseView {
        void showToast(String msg);

        void showRegisterResult(LoginRspEntity result);

        void showFieldState(String field, boolean subscribe);

        void hideLoading();
    }
}
