/*
 * Sends a nickname change for a ContactContract view through model.modifyNickname and reports the
 * outcome back through that view. The subscriber is created per call, so overlapping calls each
 * get their own callbacks and result.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.ContactContract;

public class BindPhonePresenter extends BasePresenter<ContactContract.ContactContractView, ContactContract.ContactContractPresenter> {
    public BindPhonePresenter(Activity mContext, ContactContract.ContactContractView view, ContactContract.ContactContractPresenter model) {
        super(mContext, view, model);
    }

    /**
     * Sends the nickname without a local format check. On code "0" the same string is handed back
     * to showNicknameSaved.
     */
    public void changeNickname(String nickname) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Network and parse errors are mapped to text by ErrorHanding.handleError and go
                // to the same view method as server refusals.
                view.showNicknameError(ErrorHanding.handleError(e));
            }

            // Every outcome hides loading first. Server messages and the fixed fallback text both
            // go to showNicknameError.
            void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    // Only the exact string "0" counts as success; a null code falls through to
                    // the message branch.
                    if (TextUtils.equals(response.code, "0")) {
                        view.showNicknameSaved(nickname);
                    } else {
                        view.showNicknameError(response.getMessage());
                    }
                } else {
                    view.showNicknameError("网络请求出错");
                }
            }
        };
        model.modifyNickname(nickname, mSubscriber);
    }
}
