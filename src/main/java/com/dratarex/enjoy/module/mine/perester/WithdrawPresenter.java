/*
 * Binds a payout account for a RechargeContract view through model.bindPayAccount. The method
 * builds one subscriber, then picks the account kind string from bindType before sending. The
 * reply goes to showBindSuccess on code "0" and to showBindFailure otherwise.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.RechargeContract;

public class WithdrawPresenter extends BasePresenter<RechargeContract.RechargeContractView, RechargeContract.RechargeContractPresenter> {
    public WithdrawPresenter(Activity mContext, RechargeContract.RechargeContractView view, RechargeContract.RechargeContractPresenter model) {
        super(mContext, view, model);
    }

    /**
     * The account is forwarded as given, with no local check. On code "0" the same string is echoed
     * to showBindSuccess.
     */
    public void bindAccount(int bindType, String realName, String account) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mHttpSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Thrown errors are turned into text by ErrorHanding.handleError and share
                // showBindFailure with server refusals.
                view.showBindFailure(ErrorHanding.handleError(e));
            }

            public void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    if (TextUtils.equals(response.code, "0")) {
                        view.showBindSuccess(account);
                    } else {
                        view.showBindFailure(response.getMessage());
                    }
                } else {
                    // A null reply gets the fixed fallback text because there is no server
                    // message.
                    view.showBindFailure("网络请求出错");
                }
            }
        };
        // bindType 1 selects the first provider string; any other value, for example 0 or 2,
        // selects the second.
        if (bindType == 1) {
            model.bindPayAccount("wechat", account, realName, mHttpSubscriber);
        } else {
            model.bindPayAccount("alipay", account, realName, mHttpSubscriber);
        }

    }
}
