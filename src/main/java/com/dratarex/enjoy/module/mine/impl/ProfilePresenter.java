package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.ProfileContract;

/**
 * 个人资料 Presenter
 */
public class ProfilePresenter extends RxBaseModel implements ProfileContract.ProfileContractPresenter {
}
