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
        void showCardDetail(String cardNo, String ownerName, String cardMobile, String bankType);
    }

    interface CardContractPresenter extends Unsubscribable {
        /**
         * The implementation passes these to the API in a different order, so do not reorder them
         * here by position alone.
         */
        void queryCard(String cardNo, String cardMobile, String bankType, String cardCode, Subscriber subscriber);
    }
}
