package com.dratarex.enjoy.module.mine.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.GameRecordItemEntity;
import com.dratarex.enjoy.entity.GameRecordRspEntity;
import com.dratarex.enjoy.module.mine.contract.GameRecordContract;

import java.util.ArrayList;
import java.util.List;

public class GameRecordPresenter extends BasePresenter<GameRecordContract.GameRecordContractView, GameRecordContract.GameRecordContractPresenter> {
    public int pageNumber = 1;
    public int pageSize = 20;

    public GameRecordPresenter(Activity mContext, GameRecordContract.GameRecordContractView view, GameRecordContract.GameRecordContractPresenter model) {
        super(mContext, view, model);
    }

    /**
     * Builds a fixed two-item list locally and makes no request. loadMore only decides whether the
     * view replaces its list, and pageNumber is not used.
     */
    public void loadGameRecords(final boolean loadMore) {
        // All paging fields are 1, so the set reads as a single complete page.
        GameRecordRspEntity entity = new GameRecordRspEntity();
        entity.pageNum = 1;
        entity.pages = 1;
        entity.pageSize = 1;

        GameRecordItemEntity gre1 = new GameRecordItemEntity();
        gre1.id = 1;
        gre1.name = "幸运大转盘";
        gre1.joinNum = 50;
        gre1.getNum = 0;
        GameRecordItemEntity gre2 = new GameRecordItemEntity();
        gre2.id = 2;
        gre2.name = "平衡板";
        gre2.joinNum = 50;
        gre2.getNum = 100;
        List<GameRecordItemEntity> list1 = new ArrayList<>();
        list1.add(gre1);
        list1.add(gre2);
        entity.list = list1;
        view.showGameRecords(entity.list, !loadMore);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
