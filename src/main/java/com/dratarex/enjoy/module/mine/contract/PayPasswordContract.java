package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 支付密码 Contract
 */
public interface PayPasswordContract {
    interface PayPasswordContractView extends BaseView {
        void hidePayPasswordLoading();
        void resetPayPasswordInput();
        void showPayPasswordError(String message);
        void showPayPasswordSuccess(String message);
    }

    interface PayPasswordContractPresenter extends Unsubscribable {
        /**
         * Verification takes both the old and the new value, not the old one alone.
         */
        void verifyPayPassword(String oldPayPwd, String newPayPwd, Subscriber subscriber);
        /**
         * Implementations may name the third value differently. It is still forwarded unchanged in
         * third position.
         */
        void setPayPassword(String oldPayPwd, String newPayPwd, String code, Subscriber subscriber);
    }
}
