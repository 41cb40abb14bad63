/*
 * Main screen model with no behavior of its own beyond RxBaseModel.
 */
package com.dratarex.enjoy.module.index.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.index.contract.MainContract;

public class MainRepository extends RxBaseModel implements MainContract.MainPresenter {

}
