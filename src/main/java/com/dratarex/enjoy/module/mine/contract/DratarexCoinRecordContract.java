/*
 * Pairs a paged coin-record presenter, keyed by record type and page number, with a view that
 * tracks refreshing, per-page results and errors, and shows or appends records.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.DratarexCoinRecordItemEntity;

import java.util.List;

import rx.Subscriber;

/**
 * 酷币记录 Contract
 */
public interface DratarexCoinRecordContract {
    interface DratarexCoinRecordContractView extends BaseView {
        void setRecordRefreshing(boolean refreshing);
        /**
         * Each error carries the failed page number and a first-page flag, so a failed first load
         * can be told apart from a failure on a later page.
         */
        void onRecordError(int pageNo, boolean firstPage, Throwable throwable);
        void showCoinRecords(List<DratarexCoinRecordItemEntity> records, boolean appendOnly);
        void onRecordPageLoaded(int pageNo, boolean loaded);
        void appendCoinRecords(List<DratarexCoinRecordItemEntity> records);
    }

    interface DratarexCoinRecordContractPresenter extends Unsubscribable {
        void loadCoinRecords(String type, int pageNo, Subscriber subscriber);
    }
}
