/*
 * Loads pages of orders filtered by status and feeds them to the order list view. Each non-null
 * response records the server's currentPage in pageNumber and tells the view whether a further
 * page exists. It then replaces the list for page 1, appends rows for later pages, or reports an
 * empty page. The status "all" is sent as an empty filter, and any other status is sent as given.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;
import android.text.TextUtils;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.OrderRspEntiy;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.OrderListContract;

public class OrderListPresenter extends BasePresenter<OrderListContract.OrderListContractView, OrderListContract.OrderListContractPresenter>
{
    /**
     * Last page number the server reported, starting at 1. Callers read and reset it through the
     * getter and setter.
     */
    public int pageNumber = 1;

    public OrderListPresenter(Activity activity, OrderListContract.OrderListContractView view, OrderListContract.OrderListContractPresenter model)
    {
        super(activity, view, model);
    }

    public void loadOrders(int page, String orderStatus, boolean isRefresh)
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
                OrderRspEntiy rsp = (OrderRspEntiy)t;
                handleResponse(rsp);
            }

            @Override
            public void onFailure(Throwable e)
            {
                hideLoading();
                showError(e);
                // Reports the page requested in this call, so a later page's failure keeps the
                // loaded rows.
                view.onOrderError(page, isRefresh, e);
            }

            public void handleResponse(OrderRspEntiy rsp)
            {
                hideLoading();
                if(rsp != null)
                {
                    //是否显示加载更多
                    if(rsp.currentPage < rsp.totalPage)
                    {
                        // For example, currentPage 1 with totalPage 3 passes true; a single-page
                        // result of 1 of 1 passes false, so the view offers no further page.
                        view.setOrderRefreshing(true);
                    }
                    else
                    {
                        view.setOrderRefreshing(false);
                    }

                    //当前页码
                    pageNumber = rsp.currentPage;
                    // Null or empty pageData reports the page without changing the list. Page 1
                    // with rows replaces the list and passes isRefresh inverted as the second
                    // argument.
                    if(rsp.pageData != null && rsp.pageData.size() > 0)
                    {
                        //第一页加载数据
                        if(pageNumber == 1)
                        {
                            view.showOrders(rsp.pageData, !isRefresh);
                        }
                        //后续Page
                        else
                        {
                            view.appendOrders(rsp.pageData);
                        }
                    }
                    else
                    {
                        view.onOrderPageLoaded(pageNumber, !isRefresh);
                    }
                }
                else
                {
                    // A null response leaves pageNumber unchanged, so the view gets the previously
                    // stored value.
                    view.onOrderPageLoaded(pageNumber, !isRefresh);
                }
            }
        };

        // TextUtils.equals accepts null, so a null status is not equal to "all" and is passed
        // through as null rather than as the empty filter.
        String orderType = TextUtils.equals(orderStatus, "all") ? "" : orderStatus;

        model.loadOrders(orderType, page, subscriber);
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
