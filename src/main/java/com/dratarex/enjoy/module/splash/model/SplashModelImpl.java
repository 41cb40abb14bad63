package com.dratarex.enjoy.module.splash.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.splash.contract.SplashContract;

/**
 * 启动页
 */

public class SplashModelImpl extends RxBaseModel implements SplashContract.SplashModel {
}
