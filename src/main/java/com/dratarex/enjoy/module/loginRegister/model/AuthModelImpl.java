/*
 * Auth model with no methods of its own; everything it has comes from RxBaseModel.
 */
package com.dratarex.enjoy.module.loginRegister.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.loginRegister.contract.AuthContract;

public class AuthModelImpl extends RxBaseModel implements AuthContract.AuthModel {
}
