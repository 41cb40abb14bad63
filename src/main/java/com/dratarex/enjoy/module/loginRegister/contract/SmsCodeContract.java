package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * Checks whether a phone number is registered. The view receives an error text or one of the two
 * answers.
 */
public interface SmsCodeContract {
    interface SmsCodeModel extends Unsubscribable {
        void verifyPhone(String mobile, Subscriber subscriber);
    }

    interface SmsCodeView extends BaseView {
        void showCheckError(String msg);

        void onPhoneRegistered();

        void onPhoneNotRegistered();
    }
}
