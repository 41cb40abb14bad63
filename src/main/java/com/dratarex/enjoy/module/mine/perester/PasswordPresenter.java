package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.BankCardContract;

public class PasswordPresenter extends BasePresenter<BankCardContract.BankCardContractView, BankCardContract.BankCardContractPresenter> {
    public PasswordPresenter(Activity mContext, BankCardContract.BankCardContractView view, BankCardContract.BankCardContractPresenter model) {
        super(mContext, view, model);
    }

    /**
     * Sends the four identity fields through model.addCard. Success only calls
     * view.dismissLoading, and every failure path reports through view.showCardAdded.
     */
    public void verifyIdentity(String realName, String IDCard, String bank, String sub_bank) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                view.showCardAdded(ErrorHanding.handleError(e));
            }

            // Loading is hidden before branching, so every outcome clears it. A null response and
            // a non-"0" code both end in showCardAdded.
            void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    // TextUtils.equals accepts null, so a missing code counts as failure rather
                    // than throwing.
                    if (TextUtils.equals("0", response.code)) {
                        view.dismissLoading();
                    } else {
                        view.showCardAdded(response.getMessage());
                    }
                } else {
                    view.showCardAdded("网络请求出错");
                }
            }
        };
        model.addCard(realName, IDCard, bank, sub_bank, mSubscriber);
    }

    /**
     * Same flow as verifyIdentity, but it also sends carNum and goes through
     * model.addCardDetailed.
     */
    public void resetPassword(String realName, String IDCard, String bank, String carNum, String sub_bank) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                view.showCardAdded(ErrorHanding.handleError(e));
            }

            void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    if (TextUtils.equals("0", response.code)) {
                        view.dismissLoading();
                    } else {
                        view.showCardAdded(response.getMessage());
                    }
                } else {
                    view.showCardAdded("网络请求出错");
                }
            }
        };
        model.addCardDetailed(realName, IDCard, bank, carNum, sub_bank, mSubscriber);
    }
}
