package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 银行卡 Contract
 */
public interface BankCardContract {
    interface BankCardContractView extends BaseView {
        void showCardError(String message);
        void showCardBound(String realName, String phone, String idCardNo, String bankCardNo);
    }

    interface BankCardContractModel extends Unsubscribable {
        void bindCard(String realName, String phone, String idCardNo, String bankCardNo, Subscriber subscriber);
    }
}
