/*
 * Passes an AccountContract view and model to BasePresenter through its constructor and adds no
 * requests of its own, so everything it does comes from the base class.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.module.mine.contract.AccountContract;

public class AccountBindPresenter extends BasePresenter<AccountContract.AccountContractView, AccountContract.AccountContractPresenter> {
    public AccountBindPresenter(Activity mContext, AccountContract.AccountContractView view, AccountContract.AccountContractPresenter model) {
        super(mContext, view, model);
    }
}
