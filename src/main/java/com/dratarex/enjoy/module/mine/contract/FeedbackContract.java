/*
 * Pairs a presenter for sending a phone verification code and changing the phone with a view that
 * can enable submitting, confirm a sent code and show the new phone.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 反馈 Contract
 */
public interface FeedbackContract {
    interface FeedbackContractView extends BaseView {
        void enableSubmit();
        void showCodeSent();
        void showPhoneChanged(String phone);
    }

    interface FeedbackContractPresenter extends Unsubscribable {
        void sendVerifyCode(String phone, Subscriber subscriber);
        void modifyPhone(Object params, Subscriber subscriber);
    }
}
