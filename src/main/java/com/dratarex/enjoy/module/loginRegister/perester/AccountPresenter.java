/*
 * Binds an AuthContract view and model to BasePresenter and adds no behaviour beyond passing the
 * activity, view and model upward.
 */
package com.dratarex.enjoy.module.loginRegister.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.loginRegister.contract.AuthContract;

public class AccountPresenter extends BasePresenter<AuthContract.AuthView, AuthContract.AuthModel>{
    public AccountPresenter(Activity mActivity, AuthContract.AuthView view, AuthContract.AuthModel model) {
        super(mActivity, view, model);
    }
}
