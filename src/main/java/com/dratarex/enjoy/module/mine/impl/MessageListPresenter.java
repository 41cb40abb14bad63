package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.MessageListContract;

import rx.k;

/**
 * 消息中心 Presenter
 */
public class MessageListPresenter extends RxBaseModel implements MessageListContract.MessageListContractPresenter {

    /**
     * The list request uses unwrapResponse, while loadMessageCount uses ResponseCheckFunc. The two
     * subscribers therefore receive differently processed results.
     */
    @Override
    public void loadMessages(int pageNo, int pageSize, k subscriber) {
        addSubscription(apiService.listMessageBox(pageNo, pageSize)
                .a(SchedulersTransformer.getSchedulersTransformer())
                .a(ResponseTransformer.unwrapResponse())
                .j(subscriber));
    }

    /**
     * Takes no arguments; each call sends a fresh count request.
     */
    @Override
    public void loadMessageCount(k subscriber) {
        addSubscription(apiService.getPushMsg()
                .a(SchedulersTransformer.getSchedulersTransformer())
                .c(new ResponseCheckFunc())
                .j(subscriber));
    }
}
