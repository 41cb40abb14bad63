/*
 * The presenter starts load, delete and set-default requests and hands each result to a
 * caller-supplied Subscriber. The view offers callbacks for the list, the refresh state, errors,
 * and per-id delete or default results.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.AddressItemEntity;

import java.util.List;

import rx.Subscriber;

/**
 * 地址管理 Contract
 */
public interface AddressContract {
    interface AddressContractView extends BaseView {
        void setAddressRefreshing(boolean refreshing);
        void onAddressError(boolean firstPage, Throwable throwable);
        void showAddresses(List<AddressItemEntity> addresses, boolean loadFirstPage);
        void showAddressDeleted(String id);
        void showDefaultAddressSet(String id);
    }

    interface AddressContractPresenter extends Unsubscribable {
        void loadAddresses(Subscriber subscriber);
        void deleteAddress(String addressId, Subscriber subscriber);
        /**
         * Needs the entry's existing name, phone and address as well as its id.
         */
        void setDefaultAddress(String id, String name, String phone, String address, Subscriber subscriber);
    }
}
