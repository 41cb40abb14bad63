package com.dratarex.enjoy.module.index.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.index.contract.IndexContract;

import rx.k;

public class IndexRepository extends RxBaseModel implements IndexContract.IndexPresenter {
    @Override
    public void loadIndex(k onNext) {
        // onNext gets the result of getEnjoyIndex after the SchedulersTransformer and
        // ResponseTransformer stages, chained in that order.
        addSubscription(NetClient.getEnjoyIndex().a(SchedulersTransformer.getSchedulersTransformer()).a(ResponseTransformer.unwrapResponse())
                .j(onNext));
    }
}
