/*
 * Pairs a presenter that loads the recycle list for a Subscriber with a view that can show an
 * empty state, the items, a historical total price as a string, or an error.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.RecycleItemEntity;

import java.util.List;

import rx.Subscriber;

/**
 * 回收 Contract
 */
public interface RecycleContract {
    interface RecycleContractView extends BaseView {
        void showEmptyRecycle();
        void showRecycleItems(List<RecycleItemEntity> items);
        void showHistoryTotal(String totalPrice);
        void showRecycleError(String message);
    }

    interface RecycleContractPresenter extends Unsubscribable {
        void loadRecycleList(Subscriber subscriber);
    }
}
