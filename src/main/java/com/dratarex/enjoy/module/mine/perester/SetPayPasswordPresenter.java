/*
 * Binds the reserved-contract view and model to BasePresenter through its constructor. It adds no
 * requests or state beyond what the base class holds.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.ReservedContract;

public class SetPayPasswordPresenter extends BasePresenter<ReservedContract.ReservedContractView, ReservedContract.ReservedContractPresenter> {
    public SetPayPasswordPresenter(Activity activity, ReservedContract.ReservedContractView view, ReservedContract.ReservedContractPresenter model) {
        super(activity, view, model);
    }
}
