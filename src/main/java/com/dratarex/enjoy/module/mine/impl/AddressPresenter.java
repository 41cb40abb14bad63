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
     * Uses unwrapResponse, unlike the delete and default calls below, which use ResponseCheckFunc.
     * Subscribers must match the chain they are given to.
     */
    @Override
    public void loadAddresses(Subscriber subscriber) {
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
     * The address is saved unchanged with the literal "1" as its default status.
     */
    @Override
    public void setDefaultAddress(String id, String name, String phone, String address, Subscriber subscriber) {
        addSubscription(apiService.editPersonAddress(id, name, phone, address, "1")
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
