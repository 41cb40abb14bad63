/*
 * Runs two requests that share no data: one page of messages and a mark-all-read call. Each goes
 * through the shared scheduler transformer and reports to the Subscriber supplied for that call.
 * The presenter stores no page state, so the caller chooses the page number and size.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseCheckFunc;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.mine.contract.MessageListContract;

import rx.Subscriber;

/**
 * 消息中心 Presenter
 */
public class MessageListPresenter extends RxBaseModel implements MessageListContract.MessageListContractPresenter {

    /**
     * The list request uses unwrapResponse, while markAllRead uses ResponseCheckFunc. The two
     * subscribers therefore receive differently processed results.
     */
    @Override
    public void loadMessages(int pageNo, int pageSize, Subscriber subscriber) {
        // pageNo and pageSize go to fetchWebMessages unchanged.
        addSubscription(apiService.fetchWebMessages(pageNo, pageSize)
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .compose(ResponseTransformer.unwrapResponse())
                .subscribe(subscriber));
    }

    @Override
    public void markAllRead(Subscriber subscriber) {
        // No ids are sent; the call takes no arguments.
        addSubscription(apiService.markAllWebMessagesRead()
                .compose(SchedulersTransformer.getSchedulersTransformer())
                .map(new ResponseCheckFunc())
                .subscribe(subscriber));
    }
}
