package com.dratarex.enjoy.module.mine.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.GameRecordAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.base.Presenter;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.databinding.MyGameBinding;
import com.dratarex.enjoy.entity.GameRecordItemEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.GameRecordContract;
import com.dratarex.enjoy.module.mine.perester.GameRecordPresenter;

import java.util.List;

/**
 * Game record list with pull-to-refresh and paged loading. Its page state lives in the presenter.
 */
public class MyGameActivity extends BaseActivity implements GameRecordContract.GameRecordContractView {

    NetErrorBinding errorView;
    NoDataBinding emptyView;

    GameRecordAdapter gameAdapter;

    @Override
    protected Presenter createPresenter() {
        return createMyGamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_game;
    }

    /**
     * Returns the presenter already set if there is one, so repeated calls never build a second
     * instance.
     */
    protected GameRecordPresenter createMyGamePresenter() {
        if (presenter == null) {
            presenter = new GameRecordPresenter(activity, this, new com.dratarex.enjoy.module.mine.impl.GameRecordModelImpl());
        }
        return (GameRecordPresenter) presenter;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        //初始化title
        TitleEntity entity = new TitleEntity("我的游戏");
        ((MyGameBinding) binding).setTitleEntity(entity);
        ((MyGameBinding) binding).titleLayout.backButton.setOnClickListener(view -> finish());
        gameAdapter = new GameRecordAdapter(this);
        ((MyGameBinding) binding).myGameRlv.setLayoutManager(new LinearLayoutManager(activity));
        ((MyGameBinding) binding).myGameRlv.setAdapter(gameAdapter);
        ((MyGameBinding) binding).myGameRlv.setHasFixedSize(true);
        ((MyGameBinding) binding).myGameSrl.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // Skipped while a refresh is running, so the page is not advanced during a reload. The
            // other callback resets the page to 1 before loading; this one adds one to the current
            // page.
            if (!((MyGameBinding) binding).myGameSrl.isRefreshing()) {
                ((GameRecordPresenter) presenter).setPageNumber(((GameRecordPresenter) presenter).getPageNumber() + 1);
                ((GameRecordPresenter) presenter).loadGameRecords(false);
            }
        });
        ((MyGameBinding) binding).myGameSrl.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            ((GameRecordPresenter) presenter).setPageNumber(1);
            ((GameRecordPresenter) presenter).loadGameRecords(false);
        });
    }

    @Override
    protected void initListeners() {
        ((GameRecordPresenter) presenter).loadGameRecords(true);
    }

    @Override
    public void showGameRecords(List<GameRecordItemEntity> items, boolean clear) {
        ((MyGameBinding) binding).myGameRlv.setVisibility(View.VISIBLE);
        ((MyGameBinding) binding).myGameTopLine.setVisibility(View.VISIBLE);
        // Both stay null unless something assigns them. In this class nothing does, so the checks
        // are needed.
        if (errorView != null) {
            errorView.mRoot.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.mRoot.setVisibility(View.GONE);
        }
        ((MyGameBinding) binding).myGameSrl.finishRefresh();
        ((MyGameBinding) binding).myGameSrl.finishLoadMore();
        if (clear) {
            gameAdapter.setItems(items);
        } else {
            gameAdapter.appendItems(items);
        }
        gameAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        ((MyGameBinding) binding).myGameSrl.setEnableLoadMore(hasMore);
    }

    @Override
    protected void onDestroy() {
        // Balances the register in initData. The bindings are released afterwards, and each is
        // checked for null first.
        super.onDestroy();
        RxBus.get().unregister(this);
        if (binding != null) {
            ((MyGameBinding) binding).unbind();
        }
        if (errorView != null) {
            errorView.unbind();
        }
        if (emptyView != null) {
            emptyView.unbind();
        }
    }
}
