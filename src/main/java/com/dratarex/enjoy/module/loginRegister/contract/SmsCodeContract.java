package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * Sends an SMS code. The view receives countdown text plus a sent or failed callback.
 */
public interface SmsCodeContract {
    interface SmsCodeModel extends Unsubscribable {
        void sendSmsCode(String mobile, Subscriber subscriber);
    }

    interface SmsCodeView extends BaseView {
        void showCountdown(String msg);

        void onCodeSent();

        void onCodeFailed();
    }
}
