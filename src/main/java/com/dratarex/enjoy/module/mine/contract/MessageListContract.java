/*
 * Pairs a paged message presenter with a view. The presenter takes a page number and page size and
 * also has a markAllRead request. The view tracks refreshing, per-page results, errors and the
 * all-read state, and shows or appends messages.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.MessageItemEntity;

import java.util.List;

import rx.Subscriber;

/**
 * 消息中心 Contract
 */
public interface MessageListContract {
    interface MessageListContractView extends BaseView {
        void setRefreshing(boolean refreshing);
        void onLoadError(int pageNo, boolean firstPage, Throwable throwable);
        void showMessages(List<MessageItemEntity> messages, boolean loadFirstPage);
        void onPageLoaded(int pageNo, boolean loaded);
        void showAllRead();
        void appendMessages(List<MessageItemEntity> messages);
    }

    interface MessageListContractPresenter extends Unsubscribable {
        void loadMessages(int pageNo, int pageSize, Subscriber subscriber);
        void markAllRead(Subscriber subscriber);
    }
}
