package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * Checks whether a phone number is registered. The view receives an error text or one of the two
 * answers.
 */
public interface PhoneCheckContract {
    interface PhoneCheckModel extends Unsubscribable {
        void verifyPhone(String mobile, Subscriber subscriber);
    }

    interface PhoneCheckView extends BaseView {
        void showCheckError(String msg);

        void onPhoneRegistered();

        void onPhoneNotRegistered();
    }
}
