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
     * The amount is forwarded as given, with no local check. On code "0" the same string is echoed
     * to showRechargeSuccess.
     */
    public void withdraw(int code, String account, String amount) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mHttpSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                view.showRechargeFailure(ErrorHanding.handleError(e));
            }

            // hideLoading runs first, so the indicator clears on success, on server rejection and
            // on a null response alike.
            public void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    if (TextUtils.equals(response.code, "0")) {
                        view.showRechargeSuccess(amount);
                    } else {
                        view.showRechargeFailure(response.getMessage());
                    }
                } else {
                    view.showRechargeFailure("网络请求出错");
                }
            }
        };
        // Only 1 maps to "wechat"; 0, 2 or any other value falls through to "alipay".
        if (code == 1) {
            model.recharge("wechat", amount, account, mHttpSubscriber);
        } else {
            model.recharge("alipay", amount, account, mHttpSubscriber);
        }

    }
}
