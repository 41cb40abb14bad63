/*
 * Submits a bank card binding for a CardContract view. bindCard shows loading, sends the four
 * fields through model.bindCard, and a per-call HttpSubscriber routes the reply back. Every
 * failure ends in showCardError with a text message: a thrown error, a code other than "0", or a
 * null reply.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.CardContract;

public class BankCardPresenter extends BasePresenter<CardContract.CardContractView, CardContract.CardContractPresenter> {
    public BankCardPresenter(Activity mContext, CardContract.CardContractView view, CardContract.CardContractPresenter model) {
        super(mContext, view, model);
    }

    /**
     * Binds the card with the four given fields. On code "0" the same input values, not server
     * data, are passed to showCardBound.
     */
    public void bindCard(String realName, String phone, String idCardNo, String bankCardNo) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Thrown errors become display text through ErrorHanding.handleError instead of
                // the base showError, so the view receives a string.
                view.showCardError(ErrorHanding.handleError(e));
            }

            void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    // Only the exact code "0" is success. Any other code, including null, forwards
                    // the server's message unchanged.
                    if (TextUtils.equals(response.code, "0")) {
                        view.showCardBound(realName, phone, idCardNo, bankCardNo);
                    } else {
                        view.showCardError(response.getMessage());
                    }
                } else {
                    view.showCardError("网络请求出错");
                }
            }
        };
        model.bindCard(realName, phone, idCardNo, bankCardNo, mSubscriber);
    }
}
