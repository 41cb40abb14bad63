/*
 * Loads the coin balance from the model and passes it to the view together with the refresh flag.
 * A failed request or a null result shows a fixed error message instead.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.MyDratarexCoinEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.DratarexCoinContract;

public class DratarexCoinPresenter extends BasePresenter<DratarexCoinContract.DratarexCoinContractView, DratarexCoinContract.DratarexCoinContractPresenter> {
    public DratarexCoinPresenter(Activity activity, DratarexCoinContract.DratarexCoinContractView view, DratarexCoinContract.DratarexCoinContractPresenter model) {
        super(activity, view, model);
    }

    /**
     * Only a refresh shows the loading indicator, but every outcome calls hideLoading. The refresh
     * flag is captured by the subscriber and handed back in showCoinBalance.
     */
    public void loadDratarexCoin(final boolean refresh) {
        if (refresh) showLoading();
        HttpSubscriber subscriber = new HttpSubscriber() {
            @Override
            public void onSuccess(Object t) {
                MyDratarexCoinEntity rsp = (MyDratarexCoinEntity) t;
                handleResponse(rsp);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                view.showCoinError("网络请求出错");
            }

            public void handleResponse(MyDratarexCoinEntity rsp) {
                hideLoading();
                if (rsp != null) {
                    view.showCoinBalance(rsp, refresh);
                } else {
                    view.showCoinError("网络请求出错");
                }
            }
        };
        model.loadCoinBalance(subscriber);
    }
}
