/*
 * Loads a page of goods for a category and tells the list view whether to replace or append items
 * and whether more pages follow. pageNumber is shared state: each non-null response overwrites it
 * with the server's currentPage, and the error and empty callbacks report it. Callers can read it
 * or reset it through the getter and setter.
 */
package com.dratarex.enjoy.module.mall.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.MallRspEntiy;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mall.contract.GoodsListContract;

/**
 * Goods list presenter.
 */
public class GoodsListPresenter  extends BasePresenter<GoodsListContract.GoodsListView, GoodsListContract.GoodsListModel> {
    public int pageNumber = 1;

    public GoodsListPresenter(Activity activity, GoodsListContract.GoodsListView view, GoodsListContract.GoodsListModel model) {
        super(activity, view, model);
    }

    /**
     * page goes to the model unchanged. isRefresh shows the loading indicator when true, and its
     * negation is passed to showGoods and showEmpty.
     */
    public void loadGoodsList(final int page, String cid, final boolean isRefresh) {
        if (isRefresh) {
            showLoading();
        }
        HttpSubscriber subscriber = new HttpSubscriber() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((MallRspEntiy) response);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showError(e);
                // Reports the stored pageNumber, meaning the page from the last non-null response
                // or the last setPageNumber value, not the page that just failed.
                view.showError(pageNumber, isRefresh, e);
            }

            public void handleResponse(MallRspEntiy response) {
                hideLoading();
                // More pages exist while currentPage is below totalPage: currentPage 2 of 5 sets
                // hasMore true, and 5 of 5 sets it false.
                if (response != null) {
                    //是否有更多
                    if (response.currentPage< response.totalPage){
                        view.setHasMore(true);
                    }else{
                        view.setHasMore(false);
                    }
                    pageNumber = response.currentPage;
                    if (response.pageData != null && response.pageData.size() > 0) {
                        // Whether to replace or append follows the server's currentPage, not the
                        // page argument: page 1 replaces the list and any later page appends.
                        if (pageNumber == 1) {
                            view.showGoods(response.pageData, !isRefresh);
                        } else {
                            view.appendGoods(response.pageData);
                        }
                    } else {
                        view.showEmpty(pageNumber, !isRefresh);
                    }
                } else {
                    // A null response leaves pageNumber unchanged and reports the empty state with
                    // the previous value.
                    view.showEmpty(pageNumber, !isRefresh);
                }
            }
        };

        model.loadGoodsList(cid, page, subscriber);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
