/*
 * Describes paged loading of recycle records: the model fetches one page by number, and the view
 * replaces or appends its list, tracks whether more pages exist and is told which page failed and
 * whether it was a refresh.
 */
package com.dratarex.enjoy.module.order.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;

import java.util.List;

import rx.Subscriber;

public interface RecycleListContract {

    interface RecycleListModel extends Unsubscribable {

        void fetchRecycleList(int pageNum, Subscriber s);
    }

    interface RecycleListView extends BaseView {

        void appendRecycleList(List<RecycleRecordItemEntity> data);

        void onPageLoaded(int pageNum, boolean hasMore);

        void onRecycleListError(int pageNum, boolean isRefresh, Throwable e);

        void setLoadMoreEnabled(boolean enabled);

        void showRecycleList(List<RecycleRecordItemEntity> data, boolean hasMore);
    }
}
