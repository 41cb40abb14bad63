package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.ReservedContract;

/**
 * Adds nothing to BasePresenter. It only binds the Reserved contract's view and model types
 * through the constructor.
 */
public class TradePswPresenter extends BasePresenter<ReservedContract.ReservedContractView, ReservedContract.ReservedContractModel> {
    public TradePswPresenter(Activity activity, ReservedContract.ReservedContractView view, ReservedContract.ReservedContractModel model) {
        super(activity, view, model);
    }
}
