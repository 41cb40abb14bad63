/*
 * Binds RxBaseModel to the empty ExtraModel interface without adding any behaviour.
 */
package com.dratarex.enjoy.module.order.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.order.contract.ExtraContract;

public class ExtraModelImpl extends RxBaseModel implements ExtraContract.ExtraModel {
}
