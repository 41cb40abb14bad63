/*
 * Presenter for the web page screen with no logic of its own; it hands the activity, view and
 * model to BasePresenter.
 */
package com.dratarex.enjoy.module.web.presenter;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.web.contract.WebContract;

public final class WebPresenter extends BasePresenter<WebContract.WebPageView, WebContract.WebModel> {
    public WebPresenter(Activity act, WebContract.WebPageView webPageView, WebContract.WebModel webModel) {
        super(act, webPageView, webModel);
    }
}
