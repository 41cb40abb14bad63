/*
 * Sends a password change to modifyPayPwd and delivers the response, after ResponseCheckFunc, to
 * the caller's Subscriber.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.PasswordChangeContract;

import rx.Subscriber;

/**
 * 密码修改 Presenter
 */
public class PasswordChangePresenter extends RxBaseModel implements PasswordChangeContract.PasswordChangeContractPresenter {

    @Override
    public void changePassword(String newPassword, String oldPassword, Subscriber subscriber) {
        // The new password goes first and the old one second, exactly as received; no comparison
        // between them happens here.
        addSubscription(apiService.modifyPayPwd(newPassword, oldPassword)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
