/*
 * Issues two requests, one for setting information and one for logout. Each runs through the
 * scheduler and unwrap transformers, and its result goes to the Subscriber given for that call.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.SettingsContract;

import rx.Subscriber;

/**
 * 设置 Presenter
 */
public class SettingsPresenter extends RxBaseModel implements SettingsContract.SettingsContractPresenter {

    /**
     * Independent of logout. Neither uses the other's result, so they can run in any order or
     * concurrently.
     */
    @Override
    public void loadSettingInfo(Subscriber subscriber) {
        addSubscription(apiService.getSettingIndex()
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }

    @Override
    public void logout(Subscriber subscriber) {
        // Logout uses unwrapResponse like loadSettingInfo, so its Subscriber gets the same kind of
        // processed result rather than a ResponseCheckFunc-checked one.
        addSubscription(apiService.logout()
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }
}
