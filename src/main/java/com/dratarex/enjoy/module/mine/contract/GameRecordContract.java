/*
 * Pairs a presenter that loads one page of game records by page number with a view that shows
 * records with an appendOnly flag and is told whether more pages exist.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.GameRecordItemEntity;

import java.util.List;

import rx.Subscriber;

/**
 * 游戏记录 Contract
 */
public interface GameRecordContract {
    interface GameRecordContractView extends BaseView {
        void showGameRecords(List<GameRecordItemEntity> records, boolean appendOnly);

        void setHasMore(boolean hasMore);
    }

    interface GameRecordContractPresenter extends Unsubscribable {
        void loadGameRecords(int pageNum, Subscriber subscriber);
    }
}
