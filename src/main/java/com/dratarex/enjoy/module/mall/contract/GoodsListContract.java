/*
 * Declares the paged goods-list roles. The model fetches one page of a category into an RxJava
 * Subscriber. The view replaces its goods, appends a later page, shows an empty or error state, or
 * toggles whether more pages exist.
 */
package com.dratarex.enjoy.module.mall.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.GoodsItemEntity;

import java.util.List;

import rx.Subscriber;

/**
 * Goods list contract.
 */
public interface GoodsListContract {

    interface GoodsListModel extends Unsubscribable {
        void loadGoodsList(String itemID, int pageNum, Subscriber subscriber);
    }

    interface GoodsListView extends BaseView {
        void showGoods(List<GoodsItemEntity> items, boolean reachEnd);
        void showError(int pageNumber, boolean refresh, Throwable e);
        void showEmpty(int pageNumber, boolean isRefresh);
        void appendGoods(List<GoodsItemEntity> items);
        void setHasMore(boolean hasMore);
    }
}
