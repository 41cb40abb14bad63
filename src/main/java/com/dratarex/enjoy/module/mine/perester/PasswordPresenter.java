/*
 * Saves address data for a BankCardContract view through two model calls, one to create an address
 * and one to edit it. Each call builds its own HttpSubscriber, so results reach that call's
 * callbacks asynchronously. Both calls report through the same view methods, so the callback alone
 * does not tell the view whether a create or an edit finished.
 */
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
     * Sends the four address fields through model.addAddress. Success only calls
     * view.onAddressSaved, and every failure path reports through view.showSaveError.
     */
    public void addAddress(String name, String phone, String address, String defaultStatus) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Thrown errors are converted to text by ErrorHanding.handleError, so network
                // failures reach the same view method as server refusals.
                view.showSaveError(ErrorHanding.handleError(e));
            }

            // Loading is hidden before branching, so every outcome clears it. A null response and
            // a non-"0" code both end in showSaveError.
            void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    // Only an exact "0" code is success; a null code goes to the server message
                    // branch.
                    if (TextUtils.equals("0", response.code)) {
                        view.onAddressSaved();
                    } else {
                        view.showSaveError(response.getMessage());
                    }
                } else {
                    view.showSaveError("网络请求出错");
                }
            }
        };
        // defaultStatus is forwarded as a string, and its value is not checked here.
        model.addAddress(name, phone, address, defaultStatus, mSubscriber);
    }

    /**
     * Same flow as addAddress, but it also sends the address id and goes through
     * model.editAddress.
     */
    public void editAddress(String id, String name, String phone, String address, String defaultStatus) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // This uses the same mapping as addAddress: the Throwable becomes text through
                // ErrorHanding.handleError.
                view.showSaveError(ErrorHanding.handleError(e));
            }

            void handleResponse(CommonResponse<Object> response) {
                // hideLoading runs first, so every reply clears the indicator shown at entry.
                hideLoading();
                if (null != response) {
                    // Success passes no id or data back; the view only learns that a save
                    // finished.
                    if (TextUtils.equals("0", response.code)) {
                        view.onAddressSaved();
                    } else {
                        view.showSaveError(response.getMessage());
                    }
                } else {
                    view.showSaveError("网络请求出错");
                }
            }
        };
        // The id is the only field added over addAddress, and the other four are sent in the same
        // order.
        model.editAddress(id, name, phone, address, defaultStatus, mSubscriber);
    }
}
