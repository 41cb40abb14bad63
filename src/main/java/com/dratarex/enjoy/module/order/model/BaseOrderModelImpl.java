/*
 * Adds no behaviour beyond RxBaseModel, only binding it to the empty order model interface.
 */
package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.order.contract.BaseOrderContract;

public class BaseOrderModelImpl extends RxBaseModel implements BaseOrderContract.BaseOrderModel {
}
