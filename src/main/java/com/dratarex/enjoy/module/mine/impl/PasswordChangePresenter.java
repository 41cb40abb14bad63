package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.PasswordChangeContract;

import rx.k;

/**
 * 密码修改 Presenter
 */
public class PasswordChangePresenter extends RxBaseModel implements PasswordChangeContract.PasswordChangeContractPresenter {

    /**
     * Both passwords are forwarded as given. Nothing here checks that they differ or are
     * non-empty.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword, k subscriber) {
        // The request is handed to addSubscription rather than kept in a field.
        addSubscription(apiService.updateUserPassword(oldPassword, newPassword)
                .a(SchedulersTransformer.getSchedulersTransformer())
                .c(new ResponseCheckFunc())
                .j(subscriber));
    }
}
