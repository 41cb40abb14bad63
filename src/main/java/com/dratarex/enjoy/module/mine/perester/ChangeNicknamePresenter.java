/*
 * Submits user feedback for an ExchangeContract view. submitFeedback shows loading and sends
 * content and phone through model.addFeedback. A per-call HttpSubscriber then maps the reply to
 * either showFeedbackSent or showFeedbackError.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.ExchangeContract;

public class ChangeNicknamePresenter extends BasePresenter<ExchangeContract.ExchangeContractView, ExchangeContract.ExchangeContractPresenter> {

    public ChangeNicknamePresenter(Activity mContext, ExchangeContract.ExchangeContractView view, ExchangeContract.ExchangeContractPresenter model) {
        super(mContext, view, model);
    }


    /**
     * Passes content and phone to model.addFeedback. Success only calls showFeedbackSent, while
     * failures show text through showFeedbackError.
     */
    public void submitFeedback(String content, String phone) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mHttpSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Thrown errors become text through ErrorHanding.handleError, so the view receives
                // a message string, not the Throwable.
                view.showFeedbackError(ErrorHanding.handleError(e));
            }

            public void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                // A null reply is treated as a network failure and gets the fixed fallback text. A
                // code other than "0" forwards the server's own message.
                if (null != response) {
                    if (TextUtils.equals("0", response.code)) {
                        view.showFeedbackSent();
                    } else {
                        view.showFeedbackError(response.getMessage());
                    }
                } else {
                    view.showFeedbackError("网络请求出错");
                }
            }
        };
        model.addFeedback(content, phone, mHttpSubscriber);
    }
}
