package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.InfoEditContract;

import rx.Subscriber;

/**
 * 信息修改 Presenter
 */
public class InfoEditPresenter extends RxBaseModel implements InfoEditContract.InfoEditContractPresenter {

    /**
     * The single string goes to the request unchanged, so the caller must build it in the expected
     * form.
     */
    @Override
    public void saveInfo(String dataMap, Subscriber subscriber) {
        // Uses ResponseCheckFunc, so the subscriber receives the checked response.
        addSubscription(apiService.createPayPwd(dataMap)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
