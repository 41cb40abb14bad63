/*
 * Pairs a presenter that submits a real name, phone, ID card number and bank card number for
 * binding with a view that shows either the bound details or an error message.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import rx.Subscriber;

/**
 * 卡片查询 Contract
 */
public interface CardContract {
    interface CardContractView extends BaseView {
        void showCardError(String message);
        void showCardBound(String realName, String phone, String idCardNo, String bankCardNo);
    }

    interface CardContractPresenter extends Unsubscribable {
        void bindCard(String realName, String phone, String idCardNo, String bankCardNo, Subscriber subscriber);
    }
}
