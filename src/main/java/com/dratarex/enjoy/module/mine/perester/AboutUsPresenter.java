package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.AboutUsContract;

/**
 * Adds no behaviour; only binds the AboutUs contract's view and model through the base presenter.
 */
public class AboutUsPresenter extends BasePresenter<AboutUsContract.AboutUsContractView, AboutUsContract.AboutUsContractModel> {
    public AboutUsPresenter(Activity mContext, AboutUsContract.AboutUsContractView view, AboutUsContract.AboutUsContractModel model) {
        super(mContext, view, model);
    }
}
