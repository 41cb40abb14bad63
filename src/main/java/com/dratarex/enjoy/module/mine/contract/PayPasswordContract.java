/*
 * Pairs a presenter with a view. The presenter requests an SMS code using a phone, a type and a
 * caller-computed sign, and resets the pay password with that code. The view reports code sending,
 * the reset, and their separate errors.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 支付密码 Contract
 */
public interface PayPasswordContract {
    interface PayPasswordContractView extends BaseView {
        void showCodeSent();
        void showPayPasswordReset();
        void showPayPasswordError(String message);
        void showCodeError(String message);
    }

    interface PayPasswordContractPresenter extends Unsubscribable {
        /**
         * The SMS code and the new password are sent together.
         */
        void resetPayPassword(String verifyCode, String newPassword, Subscriber subscriber);
        void sendVerifyCode(String phone, String type, String sign, Subscriber subscriber);
    }
}
