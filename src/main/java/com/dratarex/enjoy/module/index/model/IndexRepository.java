/*
 * Fetches the homepage index from the API service, applies the schedulers from
 * SchedulersTransformer, unwraps the response envelope with ResponseTransformer and subscribes the
 * caller's subscriber, passing the resulting subscription to addSubscription on the base model.
 */
package com.dratarex.enjoy.module.index.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.index.contract.IndexContract;

import rx.Subscriber;

public class IndexRepository extends RxBaseModel implements IndexContract.IndexPresenter {
    @Override
    public void loadIndex(Subscriber onNext) {
        addSubscription(apiService.getHomepageIndex().compose(SchedulersTransformer.getSchedulersTransformer()).compose(ResponseTransformer.unwrapResponse())
                .subscribe(onNext));
    }
}
