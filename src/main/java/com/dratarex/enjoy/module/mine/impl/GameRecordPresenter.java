package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.GameRecordContract;

/**
 * 游戏记录 Presenter
 */
public class GameRecordPresenter extends RxBaseModel implements GameRecordContract.GameRecordContractPresenter {
}
