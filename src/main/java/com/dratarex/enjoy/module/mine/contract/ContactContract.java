/*
 * Pairs a presenter that sends a new nickname, reporting through a caller-supplied Subscriber,
 * with a view that shows either the saved nickname or an error message.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 联系客服 Contract
 */
public interface ContactContract {
    interface ContactContractView extends BaseView {
        void showNicknameSaved(String nickname);
        void showNicknameError(String message);
    }

    interface ContactContractPresenter extends Unsubscribable {
        void modifyNickname(String nickname, Subscriber subscriber);
    }
}
