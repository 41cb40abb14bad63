/*
 * Declares the goods-detail roles. The model loads one item by id into an RxJava Subscriber, and
 * the view shows the resulting entity or an error message string.
 */
package com.dratarex.enjoy.module.mall.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.GoodsDetailEntity;

import rx.Subscriber;

/**
 * Goods detail contract.
 */
public interface GoodsDetailContract {

    interface GoodsDetailModel extends Unsubscribable {
        void loadGoodsDetail(String itemID, Subscriber subscriber);
    }

    interface GoodsDetailView extends BaseView {
        void showGoodsDetail(GoodsDetailEntity entity);
        void showError(boolean isRefresh, String str);
    }
}
