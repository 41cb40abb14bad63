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
     * Passes code and token to model.exchange. Success only calls hideExchangeLoading, while
     * failures show text through showExchangeResult.
     */
    public void changeNickname(String code, String token) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mHttpSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                view.showExchangeResult(ErrorHanding.handleError(e));
            }

            // A null code or any value other than "0" is a failure. A null response gets the fixed
            // fallback message.
            public void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    if (TextUtils.equals("0", response.code)) {
                        view.hideExchangeLoading();
                    } else {
                        view.showExchangeResult(response.getMessage());
                    }
                } else {
                    view.showExchangeResult("网络请求出错");
                }
            }
        };
        model.exchange(code, token, mHttpSubscriber);
    }
}
