/*
 * Loads paged game records for a GameRecordContract view. The caller sets the page through
 * setPageNumber and then calls loadGameRecords, which requests that page from the model. On
 * success the view is told whether to replace or append, and whether more pages exist.
 */
package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.GameRecordRspEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.mine.contract.GameRecordContract;


public class GameRecordPresenter extends BasePresenter<GameRecordContract.GameRecordContractView, GameRecordContract.GameRecordContractPresenter> {
    /**
     * This is the page index sent to the model, starting at 1. This class never advances it, so
     * the caller must update it between loads.
     */
    public int pageNumber = 1;
    public int pageSize = 20;

    public GameRecordPresenter(Activity mContext, GameRecordContract.GameRecordContractView view, GameRecordContract.GameRecordContractPresenter model) {
        super(mContext, view, model);
    }

    /**
     * Loads page pageNumber of the user's game records; page 1 replaces the list, later pages
     * append to it. loadMore is true for the first load, which shows the loading dialog.
     */
    public void loadGameRecords(final boolean loadMore) {
        if (loadMore) {
            showLoading();
        }
        HttpSubscriber<GameRecordRspEntity> subscriber = new HttpSubscriber<GameRecordRspEntity>() {
            @Override
            public void onSuccess(GameRecordRspEntity entity) {
                hideLoading();
                if (entity != null && entity.list != null) {
                    // The replace flag is read from pageNumber when the reply arrives, not when
                    // the request was sent.
                    view.showGameRecords(entity.list, pageNumber == 1);
                    // More pages remain while pageNum is below pages; for example, page 2 of 3
                    // gives true and page 3 of 3 gives false.
                    view.setHasMore(entity.pageNum < entity.pages);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
                showError(e);
            }
        };
        model.loadGameRecords(pageNumber, subscriber);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
