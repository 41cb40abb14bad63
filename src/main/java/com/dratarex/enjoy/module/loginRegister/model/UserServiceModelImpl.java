package com.dratarex.enjoy.module.loginRegister.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.loginRegister.contract.UserServiceContract;

/**
 * Adds nothing to RxBaseModel, because the contract declares no model methods.
 */
public class UserServiceModelImpl extends RxBaseModel implements UserServiceContract.UserServiceModel {
}
