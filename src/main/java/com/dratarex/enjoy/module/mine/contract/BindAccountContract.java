package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 绑定收款账户 Contract
 */
public interface BindAccountContract {
    interface BindAccountContractView extends BaseView {
        void showBindSuccess(String account);
        void showBindFailure(String msg);
    }

    interface BindAccountContractModel extends Unsubscribable {
        void bindPayAccount(String type, String account, String realName, Subscriber subscriber);
    }
}
