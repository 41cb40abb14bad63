/*
 * Presenter for the splash screen that adds nothing to its base class; it only passes the
 * activity, view and model on to the BasePresenter constructor.
 */
package com.dratarex.enjoy.module.splash.presenter;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.splash.contract.SplashContract;

/**
 * 启动页
 */

public class SplashPresenter extends BasePresenter<SplashContract.SplashView,SplashContract.SplashModel> {

    public SplashPresenter(Activity activity, SplashContract.SplashView splashView, SplashContract.SplashModel splashModel) {
        super(activity, splashView, splashModel);
    }
}
