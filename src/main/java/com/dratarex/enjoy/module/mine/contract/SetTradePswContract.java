package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 设置交易密码 Contract
 */
public interface SetTradePswContract {
    interface SetTradePswContractView extends BaseView {
        void showPasswordSaved();
        void showSaveError(String message);
    }

    interface SetTradePswContractModel extends Unsubscribable {
        void createPayPassword(String password, Subscriber subscriber);
    }
}
