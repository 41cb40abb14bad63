/*
 * Binds a BaseOrderView and BaseOrderModel to BasePresenter through its constructor and adds no
 * requests, callbacks or state of its own.
 */
package com.dratarex.enjoy.module.order.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.order.contract.BaseOrderContract;

public class OrderDetailPresenter extends BasePresenter<BaseOrderContract.BaseOrderView, BaseOrderContract.BaseOrderModel> {

    public OrderDetailPresenter(Activity mActivity, BaseOrderContract.BaseOrderView view, BaseOrderContract.BaseOrderModel model) {
        super(mActivity, view, model);
    }
}
