package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.ReservedContract;

/**
 * 预留 Model
 */
public class ReservedModelImpl extends RxBaseModel implements ReservedContract.ReservedContractModel {
}
