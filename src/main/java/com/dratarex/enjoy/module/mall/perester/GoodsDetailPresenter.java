/*
 * Requests one goods detail by id and routes the outcome to the detail view. The loading indicator
 * is shown only when isRefresh is true. On success the response is cast to GoodsDetailEntity and
 * shown. On failure the throwable becomes a message string, sent with the same flag.
 */
package com.dratarex.enjoy.module.mall.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.GoodsDetailEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mall.contract.GoodsDetailContract;

/**
 * Goods detail presenter.
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.GoodsDetailView, GoodsDetailContract.GoodsDetailModel> {

    public GoodsDetailPresenter(Activity activity, GoodsDetailContract.GoodsDetailView view, GoodsDetailContract.GoodsDetailModel model) {
        super(activity, view, model);
    }

    public void loadGoodsDetail(String cid, final boolean isRefresh) {
        if (isRefresh) {
            showLoading();
        }
        HttpSubscriber subscriber = new HttpSubscriber() {
            @Override
            public void onSuccess(Object response) {
                handleDetail((GoodsDetailEntity) response);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(e);
                // ErrorHanding.handleError turns the throwable into the message string the view
                // displays.
                view.showError(isRefresh,ErrorHanding.handleError(e));
            }

            public void handleDetail(GoodsDetailEntity detailEntity) {
                hideLoading();
                // A null detail only hides loading; the view gets no callback, so nothing here
                // ends its refresh animation.
                if (detailEntity != null) {
                    view.showGoodsDetail(detailEntity);
                }
            }
        };

        model.loadGoodsDetail(cid, subscriber);
    }
}
