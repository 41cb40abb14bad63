/*
 * Lists the user's game records page by page in a RecyclerView with pull-to-refresh and load-more.
 * The presenter holds the current page number: refresh resets it to 1 and load-more increments it,
 * and each load calls showGameRecords with a clear flag that chooses between replacing and
 * appending items. setHasMore lets the presenter turn load-more off when no pages remain. The
 * activity registers with RxBus and releases it and its bindings in onDestroy.
 */
package com.dratarex.enjoy.module.mine.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.GameRecordAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.databinding.MyGameBinding;
import com.dratarex.enjoy.entity.GameRecordItemEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.GameRecordContract;
import com.dratarex.enjoy.module.mine.perester.GameRecordPresenter;

import java.util.List;

public class MyGameActivity extends BaseActivity<GameRecordPresenter, MyGameBinding> implements GameRecordContract.GameRecordContractView {

    NetErrorBinding errorView;
    NoDataBinding emptyView;

    GameRecordAdapter gameAdapter;

    @Override
    protected GameRecordPresenter createPresenter() {
        return createMyGamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_game;
    }

    protected GameRecordPresenter createMyGamePresenter() {
        // Reuses an existing presenter instead of building a second one, and casts the base field
        // back to the concrete type.
        if (presenter == null) {
            presenter = new GameRecordPresenter(activity, this, new com.dratarex.enjoy.module.mine.impl.GameRecordPresenter());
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
        binding.setTitleEntity(entity);
        binding.titleLayout.backButton.setOnClickListener(view -> finish());
        gameAdapter = new GameRecordAdapter(this);
        binding.myGameRlv.setLayoutManager(new LinearLayoutManager(activity));
        binding.myGameRlv.setAdapter(gameAdapter);
        binding.myGameRlv.setHasFixedSize(true);
        binding.myGameSrl.setOnLoadMoreListener(refreshLayout -> {
            // Skipping load-more during a refresh keeps the page counter from advancing while page
            // 1 is being reloaded.
            if (!binding.myGameSrl.isRefreshing()) {
                presenter.setPageNumber(presenter.getPageNumber() + 1);
                presenter.loadGameRecords(false);
            }
        });
        binding.myGameSrl.setOnRefreshListener(refreshLayout -> {
            // Example: after loading pages 1 to 3, a refresh sets the page back to 1 so the next
            // showGameRecords call replaces the list.
            presenter.setPageNumber(1);
            presenter.loadGameRecords(false);
        });
    }

    @Override
    protected void initListeners() {
        presenter.loadGameRecords(true);
    }

    @Override
    public void showGameRecords(List<GameRecordItemEntity> items, boolean clear) {
        binding.myGameRlv.setVisibility(View.VISIBLE);
        binding.myGameTopLine.setVisibility(View.VISIBLE);
        // The error and empty overlays are hidden only if they exist, so a successful load always
        // removes them.
        if (errorView != null) {
            errorView.mRoot.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.mRoot.setVisibility(View.GONE);
        }
        binding.myGameSrl.finishRefresh();
        binding.myGameSrl.finishLoadMore();
        // clear true replaces the adapter's items (first page); false appends them after the pages
        // already shown.
        if (clear) {
            gameAdapter.setItems(items);
        } else {
            gameAdapter.appendItems(items);
        }
        gameAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // When false, the footer stops triggering load-more until a later load sets it true again.
        binding.myGameSrl.setEnableLoadMore(hasMore);
    }

    @Override
    protected void onDestroy() {
        // Each binding is unbound only when non-null, because the overlay bindings exist only once
        // they have been created.
        super.onDestroy();
        RxBus.get().unregister(this);
        if (binding != null) {
            binding.unbind();
        }
        if (errorView != null) {
            errorView.unbind();
        }
        if (emptyView != null) {
            emptyView.unbind();
        }
    }
}
