/*
 * Holds the activity, view and model a presenter works with, and offers a single loading dialog
 * plus toast helpers. release tears all of these down when the owning screen is destroyed.
 */
package com.dratarex.enjoy.base;

import android.app.Activity;

import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.view.LoadingDialog;

/**
 * Presenter基类
 */
public abstract class BasePresenter<T extends BaseView, K extends Unsubscribable> implements Presenter {

    protected int pageSize = 20;
    protected Activity mActivity;
    private LoadingDialog loadingDialog;
    protected T view;
    protected K model;

    public BasePresenter(Activity activity, T view, K model) {
        this.mActivity = activity;
        this.view = view;
        this.model = model;
    }


    public void showLoading() {
        // Dismisses any earlier dialog first, so at most one is showing; a finishing activity
        // still gets a new dialog object, but the dialog is not shown.
        hideLoading();
        loadingDialog = new LoadingDialog(mActivity);
        if (!mActivity.isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(mActivity, message);
    }

    public void showError(Throwable error) {
        ToastUtils.showToast(mActivity, ErrorHanding.handleError(error));
    }

    public void showMessage(String message) {
        ToastUtils.showToast(mActivity, message);
    }

    @Override
    public void release() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // After release, view is null and the model's subscriptions are stopped, so late callbacks
        // must not assume a view exists.
        view = null;
        if (model != null) {
            model.unsubscribe();
        }
    }
}
