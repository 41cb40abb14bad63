/*
 * Connects a ProfileContract view and model to BasePresenter; the class declares nothing beyond
 * the constructor, so any behaviour it has is inherited.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.ProfileContract;

public class AccountInfoPresenter extends BasePresenter<ProfileContract.ProfileContractView, ProfileContract.ProfileContractPresenter> {
    public AccountInfoPresenter(Activity mContext, ProfileContract.ProfileContractView view, ProfileContract.ProfileContractPresenter model) {
        super(mContext, view, model);
    }
}
