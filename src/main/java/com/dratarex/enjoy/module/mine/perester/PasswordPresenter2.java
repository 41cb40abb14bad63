/*
 * Sends a password change to the model and turns the outcome into one of two view calls. A
 * response whose code is the string "0" calls showPasswordChanged. Every other case calls
 * showPasswordError with the server message, the handled exception text, or a fixed message for a
 * null response.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.PasswordChangeContract;

public class PasswordPresenter2 extends BasePresenter<PasswordChangeContract.PasswordChangeContractView, PasswordChangeContract.PasswordChangeContractPresenter> {
    public PasswordPresenter2(Activity activity, PasswordChangeContract.PasswordChangeContractView view, PasswordChangeContract.PasswordChangeContractPresenter model) {
        super(activity, view, model);
    }

    /**
     * Sends the new and old password through changePassword. Neither input is checked here.
     */
    public void changePayPassword(String newPwd, String oldPwd) {
        showLoading();
        HttpSubscriber subscriber = new HttpSubscriber() {
            @Override
            public void onSuccess(Object t) {
                CommonResponse rsp = (CommonResponse) t;
                handleResponse(rsp);
            }

            // Transport failures are turned into text by ErrorHanding.handleError before they
            // reach the view.
            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                view.showPasswordError(ErrorHanding.handleError(e));
            }

            public void handleResponse(CommonResponse<Object> rsp) {
                hideLoading();
                if (rsp != null) {
                    // Success depends only on the code being "0". Any other code, including null,
                    // shows the response's own message.
                    if (TextUtils.equals(rsp.code, "0")) {
                        view.showPasswordChanged();
                    } else {
                        view.showPasswordError(rsp.getMessage());
                    }
                } else {
                    view.showPasswordError("网络请求出错");
                }
            }
        };

        model.changePassword(newPwd, oldPwd, subscriber);
    }
}
