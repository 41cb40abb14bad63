/*
 * Loads a paged message list and marks all messages read for a MessageListContract view.
 * loadMessages sends the requested page and pageSize to the model, then sets pageNumber to the
 * page the server reports. The choice between replacing and appending is made from that value.
 * markAllMessagesRead is a separate single request.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.CommonResponse;
import com.dratarex.enjoy.entity.MessageEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.MessageListContract;

public class MessagePresenter extends BasePresenter<MessageListContract.MessageListContractView, MessageListContract.MessageListContractPresenter> {
    /**
     * Holds the last page reported by the server and is updated in handleEntity; it stays 1 until
     * a reply arrives.
     */
    public int pageNumber = 1;
    public int pageSize = 20;

    public MessagePresenter(Activity mContext, MessageListContract.MessageListContractView view, MessageListContract.MessageListContractPresenter model) {
        super(mContext, view, model);
    }

    public void loadMessages(final int page, final boolean loadMore) {
        if (loadMore) {
            showLoading();
        }
        HttpSubscriber<MessageEntity> mSubscriber = new HttpSubscriber<MessageEntity>() {
            @Override
            public void onSuccess(MessageEntity messageEntity) {
                handleEntity(messageEntity);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(e);
                // The page and loadMore of the failed call are passed back to the view.
                view.onLoadError(page, loadMore, e);
            }

            void handleEntity(MessageEntity entity) {
                hideLoading();
                if (null == entity) {
                    // With no entity, pageNumber still holds the previous value, so the view gets
                    // the last known page.
                    view.onPageLoaded(pageNumber, !loadMore);
                    return;
                }
                // setRefreshing receives whether further pages exist: currentPage 1 of totalPage 3
                // gives true, and 3 of 3 gives false.
                if (entity.currentPage < entity.totalPage) {
                    view.setRefreshing(true);
                } else {
                    view.setRefreshing(false);
                }
                // pageNumber is set before the empty-list check, so even an empty page moves it to
                // the server's currentPage.
                pageNumber = entity.currentPage;
                if (null == entity.webmessageList || entity.webmessageList.size() <= 0) {
                    view.onPageLoaded(pageNumber, !loadMore);
                    return;
                }
                // Page 1 replaces the list and any other page is appended; for example,
                // currentPage 2 calls appendMessages.
                if (pageNumber == 1) {
                    view.showMessages(entity.webmessageList, !loadMore);
                } else {
                    view.appendMessages(entity.webmessageList);
                }
            }
        };
        model.loadMessages(page, pageSize, mSubscriber);

    }

    public void markAllMessagesRead() {
        showLoading();
        HttpSubscriber<CommonResponse<Object>> mSubscriber = new HttpSubscriber<CommonResponse<Object>>() {
            @Override
            public void onSuccess(CommonResponse<Object> objectCommonResponse) {
                handleResponse(objectCommonResponse);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Errors here show a fixed toast instead of going through showError.
                showToast("网络请求出错");
            }

            // The response body is not inspected; any successful reply marks every shown message
            // read.
            void handleResponse(CommonResponse<Object> response) {
                hideLoading();
                view.showAllRead();
            }
        };
        model.markAllRead(mSubscriber);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
