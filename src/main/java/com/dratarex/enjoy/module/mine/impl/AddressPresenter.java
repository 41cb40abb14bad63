package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.AddressContract;

import rx.Subscriber;

/**
 * 地址管理 Presenter
 */
public class AddressPresenter extends RxBaseModel implements AddressContract.AddressContractPresenter {

    /**
     * Uses unwrapResponse, unlike the delete and save calls below, which use ResponseCheckFunc.
     * Subscribers must match the chain they are given to.
     */
    @Override
    public void loadDefaultAddress(Subscriber subscriber) {
        addSubscription(apiService.getPersonAddress()
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }

    /**
     * addressId is forwarded unchanged as the only argument.
     */
    @Override
    public void deleteAddress(String addressId, Subscriber subscriber) {
        addSubscription(apiService.deleteUserAddress(addressId)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }

    /**
     * The interface order is receiver, phone, address, addressDetail. These fill the first four
     * API slots in that order, with the literal "1" always fifth.
     */
    @Override
    public void saveAddress(String name, String detail, String isDefaultAddress, String address, Subscriber subscriber) {
        addSubscription(apiService.editPersonAddress(name, detail, isDefaultAddress, address, "1")
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
