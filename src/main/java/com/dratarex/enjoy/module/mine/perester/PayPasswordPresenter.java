/*
 * Turns the outcome of one pay password request into either showPasswordSaved or showSaveError on
 * the info-edit view. The loading indicator is hidden on every path.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.InfoEditContract;

/**
 * Submits a new pay password through the model's createPayPassword call.
 */
public class PayPasswordPresenter extends BasePresenter<InfoEditContract.InfoEditContractView, InfoEditContract.InfoEditContractPresenter>
{
    public PayPasswordPresenter(Activity activity, InfoEditContract.InfoEditContractView view, InfoEditContract.InfoEditContractPresenter model)
    {
        super(activity, view, model);
    }

    /**
     * The password goes to the model unchecked. The loading indicator shown here is cleared on
     * success, on a non-zero code, on a null response and on failure.
     */
    public void submitPayPassword(String payPassword)
    {
        showLoading();

        HttpSubscriber subscriber = new HttpSubscriber()
        {
            @Override
            public void onSuccess(Object t)
            {
                CommonResponse rsp = (CommonResponse)t;
                handleResponse(rsp);
            }

            // Unlike a non-zero code, a failure shows a fixed message and does not use any detail
            // from the exception.
            @Override
            public void onFailure(Throwable e)
            {
                hideLoading();
                view.showSaveError("网络请求出错");
            }

            public void handleResponse(CommonResponse<Object> rsp)
            {
                hideLoading();
                if(rsp != null)
                {
                    // TextUtils.equals treats a null code as unequal, so a missing code falls to
                    // the error branch with the response message.
                    if(TextUtils.equals(rsp.code, "0"))
                    {
                        view.showPasswordSaved();
                    }
                    else
                    {
                        view.showSaveError(rsp.getMessage());
                    }
                }
                else
                {
                    view.showSaveError("网络请求出错");
                }
            }
        };

        model.createPayPassword(payPassword, subscriber);
    }
}
