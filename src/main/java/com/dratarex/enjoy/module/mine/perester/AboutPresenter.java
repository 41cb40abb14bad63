package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.AboutContract;

/**
 * Adds no behaviour; only binds the About contract's view and model through the base presenter.
 */
public class AboutPresenter extends BasePresenter<AboutContract.AboutContractView, AboutContract.AboutContractModel> {
    public AboutPresenter(Activity mContext, AboutContract.AboutContractView view, AboutContract.AboutContractModel model) {
        super(mContext, view, model);
    }
}
