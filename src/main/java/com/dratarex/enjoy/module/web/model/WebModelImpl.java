/*
 * Web page model with no behaviour of its own beyond RxBaseModel.
 */
package com.dratarex.enjoy.module.web.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.web.contract.WebContract;

public final class WebModelImpl extends RxBaseModel implements WebContract.WebModel {
}
