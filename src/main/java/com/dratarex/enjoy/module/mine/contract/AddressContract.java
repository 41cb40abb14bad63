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
        /**
         * Unlike the paged list views, no page number comes with the error, only whether it was
         * the first page.
         */
        void onAddressError(boolean firstPage, Throwable throwable);
        void showAddresses(List<AddressItemEntity> addresses, boolean loadFirstPage);
        void showAddressSaved(String message);
        void showDeleteResult(String message);
    }

    interface AddressContractPresenter extends Unsubscribable {
        void loadDefaultAddress(Subscriber subscriber);
        void deleteAddress(String addressId, Subscriber subscriber);
        /**
         * The implementation receives these four strings by position, whatever its own parameter
         * names.
         */
        void saveAddress(String receiver, String phone, String address, String addressDetail, Subscriber subscriber);
    }
}
