/*
 * Loads the first page of a category and turns its flat item list into sections keyed by
 * second-area id for the exchange view. loadExchanges shows the loading indicator only on a
 * refresh, then gives the model an HttpSubscriber. On success the subscriber casts the response to
 * MallRspEntiy, hides loading, and either passes the grouped sections to the view or signals no
 * more data. groupBySecondArea keeps no state between calls.
 */
package com.dratarex.enjoy.module.mall.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.GoodsItemEntity;
import com.dratarex.enjoy.entity.MallExchangeEntity;
import com.dratarex.enjoy.entity.MallRspEntiy;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mall.contract.ExchangeContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExchangePresenter extends BasePresenter<ExchangeContract.ExchangeView, ExchangeContract.ExchangeModel> {

    public ExchangePresenter(Activity activity, ExchangeContract.ExchangeView view, ExchangeContract.ExchangeModel model) {
        super(activity, view, model);
    }

    /**
     * isRefresh decides whether the loading indicator appears, and its negation is the flag sent
     * with the result or the no-data signal. The model is always asked for page 1, so every call
     * reloads the same first page.
     */
    public void loadExchanges(String categoryId, final boolean isRefresh) {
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
                // Hides loading, runs the base error handling, then lets the view react with the
                // refresh flag and the raw throwable.
                hideLoading();
                showError(e);
                view.showError(isRefresh, e);
            }

            public void handleResponse(MallRspEntiy response) {
                hideLoading();
                // A null response, a null page list and an empty page list all end in
                // setNoMoreData, so each successful response produces exactly one view callback.
                if (response != null && response.pageData != null && response.pageData.size() > 0) {
                    List<MallExchangeEntity> list = groupBySecondArea(response.pageData);
                    if (list!=null&&list.size()>0){
                        view.showExchanges(list, !isRefresh);
                    }else{
                        view.setNoMoreData(!isRefresh);
                    }

                } else {
                    view.setNoMoreData(!isRefresh);
                }
            }
        };

        model.loadExchanges(categoryId, 1, subscriber);
    }

    /**
     * Groups items by secondAreaId in the order each id first appears. Example: items with ids 3,
     * 5, 3 give two sections, 3 holding the first and third items and 5 holding the second, each
     * keeping its original relative order. An empty list returns an empty list. The inner loop
     * rescans the whole list once per group.
     */
    public List<MallExchangeEntity> groupBySecondArea(List<GoodsItemEntity> originList) {
        List<MallExchangeEntity> resultList = new ArrayList<>();
        // The LinkedHashMap only gathers distinct ids in first-seen order; its alias values are
        // never read back, because the alias is reassigned in the inner loop.
        Map<Integer, String> groupMap = new LinkedHashMap<>();
        for (GoodsItemEntity item : originList) {
            groupMap.put(item.secondAreaId, item.secondAreaAliasName);
        }
        Iterator<Integer> iterator = groupMap.keySet().iterator();
        while (iterator.hasNext()) {
            MallExchangeEntity exchangeEntity = new MallExchangeEntity();
            exchangeEntity.secondAreaId = iterator.next();
            List<GoodsItemEntity> groupList = new ArrayList<>();
            for (GoodsItemEntity item : originList) {
                if (exchangeEntity.secondAreaId == item.secondAreaId) {
                    groupList.add(item);
                    // When several items share a group, the alias name of the last matching item
                    // is the one kept.
                    exchangeEntity.secondAreaAliasName = item.secondAreaAliasName;
                }
            }
            exchangeEntity.list = groupList;
            resultList.add(exchangeEntity);
        }
        return resultList;
    }
}
