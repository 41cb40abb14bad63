/*
 * Ties an ExtraView and ExtraModel to BasePresenter through its constructor alone, and defines no
 * requests, callbacks or state of its own.
 */
package com.dratarex.enjoy.module.order.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.order.contract.ExtraContract;

public class OrderInfoPresenter extends BasePresenter<ExtraContract.ExtraView, ExtraContract.ExtraModel> {

    public OrderInfoPresenter(Activity mActivity, ExtraContract.ExtraView view, ExtraContract.ExtraModel model) {
        super(mActivity, view, model);
    }

}
