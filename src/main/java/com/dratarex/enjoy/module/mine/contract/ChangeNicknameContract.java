package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 修改昵称 Contract
 */
public interface ChangeNicknameContract {
    interface ChangeNicknameContractView extends BaseView {
        void showNicknameSaved(String nickname);
        void showNicknameError(String message);
    }

    interface ChangeNicknameContractModel extends Unsubscribable {
        /**
         * Results are delivered only to the supplied subscriber, since the method returns nothing.
         */
        void modifyNickname(String nickname, Subscriber subscriber);
    }
}
