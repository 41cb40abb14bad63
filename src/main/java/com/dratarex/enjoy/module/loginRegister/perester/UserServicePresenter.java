package com.dratarex.enjoy.module.loginRegister.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.loginRegister.contract.UserServiceContract;

/**
 * Adds nothing to BasePresenter; it only binds the auth view and model types.
 */
public class UserServicePresenter extends BasePresenter<UserServiceContract.UserServiceView, UserServiceContract.UserServiceModel>{
    public UserServicePresenter(Activity mActivity, UserServiceContract.UserServiceView view, UserServiceContract.UserServiceModel model) {
        super(mActivity, view, model);
    }
}
