/*
 * Shows order status tabs: loadStatusTabs reads them synchronously from model.getStatusTabs and
 * passes them straight to the view, with no request and no loading indicator.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.OrderStatusContract;


public class HelpPresenter extends BasePresenter<OrderStatusContract.OrderStatusContractView, OrderStatusContract.OrderStatusContractPresenter> {
    public HelpPresenter(Activity mContext, OrderStatusContract.OrderStatusContractView view, OrderStatusContract.OrderStatusContractPresenter model) {
        super(mContext, view, model);
    }

    public void loadStatusTabs() {
        view.showStatusTabs(model.getStatusTabs());

    }
}
