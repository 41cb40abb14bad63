package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.SetPayPasswordContract;

/**
 * Adds nothing to BasePresenter. It only binds the SetPayPassword view and model types through the
 * constructor.
 */
public class SetPayPasswordPresenter extends BasePresenter<SetPayPasswordContract.SetPayPasswordContractView, SetPayPasswordContract.SetPayPasswordContractPresenter> {
    public SetPayPasswordPresenter(Activity activity, SetPayPasswordContract.SetPayPasswordContractView view, SetPayPasswordContract.SetPayPasswordContractPresenter model) {
        super(activity, view, model);
    }
}
