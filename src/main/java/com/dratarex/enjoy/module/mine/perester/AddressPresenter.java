/*
 * Drives an address list screen: it loads addresses, deletes one and marks one as default. Each
 * method builds a single-use HttpSubscriber and hands it to the matching model method, so results
 * arrive asynchronously and the presenter keeps no state between calls. Every reply path calls
 * hideLoading before reaching the view. Delete and set-default count as successful only when the
 * response code is the string "0". Their other replies, and null replies, end in a toast instead
 * of a view callback.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.AddressRespEntity;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.AddressContract;

public class AddressPresenter extends BasePresenter<AddressContract.AddressContractView, AddressContract.AddressContractPresenter> {

    public AddressPresenter(Activity mContext, AddressContract.AddressContractView view, AddressContract.AddressContractPresenter model) {
        super(mContext, view, model);
    }


    /**
     * loadMore only controls the loading indicator and the flag given to the view. The request is
     * always model.loadAddresses, with no paging.
     */
    public void loadAddresses(boolean loadMore) {
        // The indicator is shown only when loadMore is true, yet every reply path below still
        // calls hideLoading.
        if (loadMore) {
            showLoading();
        }

        // The subscriber captures loadMore, so the flag sent to the view always matches the call
        // that started this request.
        HttpSubscriber<AddressRespEntity> mSubscriber = new HttpSubscriber<AddressRespEntity>() {
            @Override
            public void onSuccess(AddressRespEntity addressRespEntity) {
                handleEntity(addressRespEntity);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(e);
                // Unlike delete and set-default, a load failure also reaches the view, together
                // with the loadMore flag of this call.
                view.onAddressError(loadMore, e);
            }

            void handleEntity(AddressRespEntity entity) {
                hideLoading();
                // A null entity and an empty list take the same path. Only setAddressRefreshing
                // runs, with the inverted flag, and showAddresses is not called.
                if (null == entity) {
                    view.setAddressRefreshing(!loadMore);
                    return;
                }
                if (null == entity.addressList || entity.addressList.size() <= 0) {
                    view.setAddressRefreshing(!loadMore);
                    return;
                }
                // The second argument is !loadMore; for example, a call with loadMore = true
                // passes false here.
                view.showAddresses(entity.addressList, !loadMore);
            }
        };
        model.loadAddresses(mSubscriber);
    }

    /**
     * On code "0" the removed id goes to showAddressDeleted. Failures only show a toast, and the
     * view gets no error callback.
     */
    public void deleteAddress(String addressId) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(e);
            }

            void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                if (null != response) {
                    // TextUtils.equals is null-safe, so a missing code counts as failure instead
                    // of throwing.
                    if (TextUtils.equals("0", response.code)) {
                        view.showAddressDeleted(addressId);
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    // A null reply gets a fixed fallback toast because there is no server message
                    // to show.
                    showToast("网络请求出错");
                }
            }
        };
        model.deleteAddress(addressId, mSubscriber);
    }

    /**
     * Sends all four values through model.setDefaultAddress. On code "0" the id is passed to
     * showDefaultAddressSet, and failures only toast.
     */
    public void setDefaultAddress(String id, String name, String phone, String address) {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(e);
            }

            void handleResponse(CommonResponse<Object> response) {
                // hideLoading runs before the branch, so the indicator shown at entry is cleared
                // on every reply.
                hideLoading();
                if (null != response) {
                    if (TextUtils.equals("0", response.code)) {
                        view.showDefaultAddressSet(id);
                    } else {
                        showToast(response.getMessage());
                    }
                } else {
                    showToast("网络请求出错");
                }
            }
        };
        // All four values are sent even though only the id is passed back to the view on success.
        model.setDefaultAddress(id, name, phone, address, mSubscriber);
    }
}
