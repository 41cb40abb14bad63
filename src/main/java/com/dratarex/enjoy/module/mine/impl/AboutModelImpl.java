package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.AboutContract;

/**
 * 关于 Model
 */
public class AboutModelImpl extends RxBaseModel implements AboutContract.AboutContractModel {
}
