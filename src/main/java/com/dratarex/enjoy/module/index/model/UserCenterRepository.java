/*
 * Loads user center data from the API service, applies the shared scheduler and
 * response-unwrapping transformers, and subscribes the caller's subscriber; the same request also
 * backs TabRepository's coin load.
 */
package com.dratarex.enjoy.module.index.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.index.contract.UserCenterContract;

import rx.Subscriber;

public class UserCenterRepository extends RxBaseModel implements UserCenterContract.UserCenterPresenter {

    @Override
    public void loadUserCenter(Subscriber onNext) {
        addSubscription(apiService.getUserCenter().compose(SchedulersTransformer.getSchedulersTransformer()).compose(ResponseTransformer.unwrapResponse())
                .subscribe(onNext));
    }
}
