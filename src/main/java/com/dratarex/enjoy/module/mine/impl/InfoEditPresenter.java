package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.InfoEditContract;

import rx.k;

/**
 * 信息修改 Presenter
 */
public class InfoEditPresenter extends RxBaseModel implements InfoEditContract.InfoEditContractPresenter {

    /**
     * The single string goes to the request unchanged, so the caller must build it in the expected
     * form.
     */
    @Override
    public void saveInfo(String dataMap, k subscriber) {
        // Uses ResponseCheckFunc, so the subscriber receives the checked response.
        addSubscription(apiService.captcha(dataMap)
                .a(SchedulersTransformer.getSchedulersTransformer())
                .c(new ResponseCheckFunc())
                .j(subscriber));
    }
}
