/*
 * Loads pages of coin records for one record type and drives the list view's paging. Each non-null
 * response sets the shared pageNumber to the server's currentPage and tells the view whether more
 * pages remain. It then replaces the list for page 1, appends rows for later pages, or reports an
 * empty page. Callers read pageNumber through getPageNumber to choose the next page and can reset
 * it with setPageNumber.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.DratarexRecordRspEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.DratarexCoinRecordContract;

public class DratarexRecordPresenter extends BasePresenter<DratarexCoinRecordContract.DratarexCoinRecordContractView, DratarexCoinRecordContract.DratarexCoinRecordContractPresenter>
{
    /**
     * pageNumber holds the last page the server confirmed and starts at 1.
     */
    public int pageNumber = 1, pageSize = 20;

    public DratarexRecordPresenter(Activity activity, DratarexCoinRecordContract.DratarexCoinRecordContractView view, DratarexCoinRecordContract.DratarexCoinRecordContractPresenter model)
    {
        super(activity, view, model);
    }

    /**
     * The page argument is sent as given and is not checked against pageNumber.
     */
    public void loadRecords(int page, String recordType, boolean isRefresh)
    {
        if(isRefresh)
        {
            showLoading();
        }

        HttpSubscriber subscriber = new HttpSubscriber()
        {
            @Override
            public void onSuccess(Object t)
            {
                DratarexRecordRspEntity rsp = (DratarexRecordRspEntity)t;
                handleResponse(rsp);
            }

            @Override
            public void onFailure(Throwable e)
            {
                hideLoading();
                showError(e);
                // Reports the page requested here, so a later page's failure keeps the loaded rows.
                view.onRecordError(page, isRefresh, e);
            }

            public void handleResponse(DratarexRecordRspEntity rsp)
            {
                hideLoading();
                if(rsp != null)
                {
                    //当前页码
                    pageNumber = rsp.currentPage;

                    //下一页
                    if(rsp.currentPage < rsp.totalPage)
                    {
                        // Reached when currentPage is below totalPage: page 2 of 3 tells the view
                        // more pages remain, while page 3 of 3 takes the else branch and passes
                        // false.
                        view.setRecordRefreshing(true);
                    }
                    else
                    {
                        view.setRecordRefreshing(false);
                    }

                    // The choice between replacing and appending uses the server's currentPage,
                    // not the page that was requested.
                    if(rsp.pageData != null && rsp.pageData.size() > 0)
                    {
                        //第一页加载数据
                        if(rsp.currentPage == 1)
                        {
                            view.showCoinRecords(rsp.pageData, !isRefresh);
                        }
                        //后续Page
                        else
                        {
                            view.appendCoinRecords(rsp.pageData);
                        }
                    }
                    else
                    {
                        // Null or empty pageData leaves the list unchanged and only reports the
                        // page, after pageNumber has already been updated.
                        view.onRecordPageLoaded(pageNumber, !isRefresh);
                    }
                }
                else
                {
                    // A null response does not update pageNumber, so the view receives the
                    // previously stored value.
                    view.onRecordPageLoaded(pageNumber, !isRefresh);
                }
            }
        };

        model.loadCoinRecords(recordType, page, subscriber);
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber)
    {
        this.pageNumber = pageNumber;
    }
}
