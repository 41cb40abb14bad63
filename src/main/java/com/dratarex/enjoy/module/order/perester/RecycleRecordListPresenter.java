/*
 * Pages through the recycle records list. loadRecords fetches one page, and the reply's
 * currentPage becomes pageNumber. That value decides whether the page replaces or extends the
 * view's list, and load-more follows currentPage against totalPage. Callers read or reset
 * pageNumber through its getter and setter to choose the next page to request.
 */
package com.dratarex.enjoy.module.order.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.RecycleRecordRspEntiy;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.order.contract.RecycleListContract;

public class RecycleRecordListPresenter extends BasePresenter<RecycleListContract.RecycleListView, RecycleListContract.RecycleListModel> {

    /**
     * Starts at 1 and is overwritten by every non-null reply. After a failed request or a null
     * reply it keeps its previous value.
     */
    public int pageNumber=1;

    public RecycleRecordListPresenter(Activity mActivity, RecycleListContract.RecycleListView view, RecycleListContract.RecycleListModel model) {
        super(mActivity, view, model);
    }

    /**
     * withLoading decides whether the spinner is shown, and it is also passed inverted to
     * showRecycleList and onPageLoaded.
     */
    public void loadRecords(int page,boolean withLoading) {
        if(withLoading)
            showLoading();

        HttpSubscriber httpSubscriber = new HttpSubscriber<RecycleRecordRspEntiy>(){

            @Override
            public void onSuccess(RecycleRecordRspEntiy recycleRecordRspEntiy) {
                handleRecords(recycleRecordRspEntiy);
            }

            @Override
            public void onFailure(Throwable throwable) {
                hideLoading();
                showError(throwable);
                // The failure callback passes the requested page, so the view can tell a first
                // page that failed from a later one.
                view.onRecycleListError(page,withLoading,throwable);
            }


            public void handleRecords(RecycleRecordRspEntiy recycleRecordRspEntiy){
                hideLoading();
                if(recycleRecordRspEntiy != null){
                    pageNumber = recycleRecordRspEntiy.currentPage;

                    // Load-more stays on while pages remain. For example, currentPage 2 of
                    // totalPage 3 enables it, and 3 of 3 disables it.
                    if(recycleRecordRspEntiy.currentPage < recycleRecordRspEntiy.totalPage){
                        view.setLoadMoreEnabled(true);
                    }
                    else{
                        view.setLoadMoreEnabled(false);
                    }

                    if(recycleRecordRspEntiy.orders !=null && recycleRecordRspEntiy.orders.size() > 0){
                        // Uses the page the server reports, not the page that was requested. Page
                        // 1 replaces the list, and any later page is appended.
                        if(pageNumber ==1){
                            view.showRecycleList(recycleRecordRspEntiy.orders,!withLoading);
                        }else{
                            view.appendRecycleList(recycleRecordRspEntiy.orders);
                        }

                    }else{
                        // An empty or missing order list leaves the list untouched and only
                        // reports the current pageNumber through onPageLoaded.
                        view.onPageLoaded(pageNumber,!withLoading);
                    }
                }else{
                    // A null reply reports pageNumber unchanged, because the assignment above was
                    // skipped.
                    view.onPageLoaded(pageNumber,!withLoading);

                }


            }


        };

        model.fetchRecycleList(page,  httpSubscriber);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
