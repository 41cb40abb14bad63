package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.AccountContract;

/**
 * 账户 Presenter
 */
public class AccountPresenter extends RxBaseModel implements AccountContract.AccountContractPresenter {
}
