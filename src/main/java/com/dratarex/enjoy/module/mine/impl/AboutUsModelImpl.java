package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.AboutUsContract;

/**
 * 关于我们 Model
 */
public class AboutUsModelImpl extends RxBaseModel implements AboutUsContract.AboutUsContractModel {
}
