package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.ReservedContract;

/**
 * 预留 Presenter
 */
public class ReservedPresenter extends RxBaseModel implements ReservedContract.ReservedContractPresenter {
}
