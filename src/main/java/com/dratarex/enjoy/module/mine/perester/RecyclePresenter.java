/*
 * Fetches the user's recycle records with their historical total and fills the recycle view. The
 * view gets either the item list or the empty view, followed by the total. Failures go both to the
 * base showError and to the view's showRecycleError with the handled message.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.RecycleRspEntiy;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.RecycleContract;

public class RecyclePresenter extends BasePresenter<RecycleContract.RecycleContractView, RecycleContract.RecycleContractPresenter> {

    public RecyclePresenter(Activity activity, RecycleContract.RecycleContractView view, RecycleContract.RecycleContractPresenter model) {
        super(activity, view, model);
    }

    /**
     * The flag only decides whether the indicator appears; hideLoading runs on every outcome
     * regardless.
     */
    public void loadRecycleRecords(boolean showLoading) {
        if (showLoading) showLoading();
        HttpSubscriber subscriber = new HttpSubscriber() {
            @Override
            public void onSuccess(Object t) {
                RecycleRspEntiy rsp = (RecycleRspEntiy) t;
                handleResponse(rsp);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                showError(e);
                view.showRecycleError(ErrorHanding.handleError(e));
            }

            public void handleResponse(RecycleRspEntiy rsp) {
                hideLoading();
                if (rsp != null) {
                    // A null or empty list shows the empty view instead of items. The history
                    // total is still shown after this.
                    if (rsp.my_recycle != null && rsp.my_recycle.size() > 0) {
                        view.showRecycleItems(rsp.my_recycle);
                    } else {
                        view.showEmptyRecycle();
                    }

                    view.showHistoryTotal(rsp.history_total_price);
                } else {
                    // A null response still leaves the view in a consistent state: the empty view
                    // and a total of "0".
                    view.showEmptyRecycle();
                    view.showHistoryTotal("0");
                }
            }
        };
        model.loadRecycleList(subscriber);
    }
}
