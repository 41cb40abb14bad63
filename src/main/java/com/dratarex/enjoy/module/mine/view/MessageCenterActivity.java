/*
 * Shows the user's messages as a paged list inside a refresh layout. Pull-to-refresh reloads page
 * 1, and load-more asks for the page after the presenter's current page number. The presenter
 * reports through showMessages (replaces the list), appendMessages (adds a page), onPageLoaded and
 * onLoadError; for page 1, the last two swap the list for an empty or error placeholder. The
 * "设置已读" title action asks the presenter to mark everything read, and showAllRead then updates the
 * adapter and posts "onUpdateUnReadMsg" on RxBus. The activity stays registered with RxBus from
 * initData until onDestroy.
 */
package com.dratarex.enjoy.module.mine.view;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.MessageAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.MessageCenterBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.MessageItemEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.mine.contract.MessageListContract;
import com.dratarex.enjoy.module.mine.impl.MessageListPresenter;
import com.dratarex.enjoy.module.mine.perester.MessagePresenter;

import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessagePresenter, MessageCenterBinding> implements MessageListContract.MessageListContractView {
    /**
     * Both placeholder bindings stay null until their view stub is first inflated, which is why
     * the hide calls in showMessages check for null.
     */
    NetErrorBinding errorBinding;
    NoDataBinding emptyBinding;
    MessageAdapter adapter;

    @Override
    protected MessagePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_center;
    }

    protected MessagePresenter newPresenter() {
        // Reuses an existing presenter; otherwise it builds one wired to this view and its model,
        // and the cast returns it with the concrete type.
        if (presenter == null) {
            presenter = new MessagePresenter(activity, this, new MessageListPresenter());
        }
        return (MessagePresenter) presenter;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        TitleEntity entity = new TitleEntity(getString(R.string.message_center));
        entity.rightText = "设置已读";
        entity.isVisibleRightText = true;
        binding.setTitle(entity);

        binding.commontTopTitle.backButton.setOnClickListener(v -> finish());
        binding.commontTopTitle.titleRightText.setOnClickListener(v -> presenter.markAllMessagesRead());

        adapter = new MessageAdapter();
        binding.messageCenterRlv.setLayoutManager(new LinearLayoutManager(activity));
        binding.messageCenterRlv.setAdapter(adapter);
        binding.messageCenterRlv.setHasFixedSize(true);
        binding.messageCenterSrl.setOnRefreshListener(refreshLayout -> {
            // Refresh resets the presenter's page number before loading page 1, so the next
            // load-more asks for page 2. The first load in initListeners passes true instead of
            // false.
            presenter.setPageNumber(1);
            presenter.loadMessages(1, false);
        });
        binding.messageCenterSrl.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            // Load-more is ignored while a refresh is running, so no next page is requested on top
            // of a list that is being replaced.
            if (!binding.messageCenterSrl.isRefreshing()) {
                presenter.loadMessages(presenter.getPageNumber() + 1, false);
            }
        });
    }

    @Override
    protected void initListeners() {
        presenter.loadMessages(1, true);
    }

    @Override
    public void showMessages(List<MessageItemEntity> items, boolean fromCache) {
        // Restores the list and divider and hides any placeholder that an earlier empty or error
        // result left visible.
        binding.messageCenterRlv.setVisibility(View.VISIBLE);
        binding.messageCenterTopLine.setVisibility(View.VISIBLE);
        if (null != errorBinding) {
            errorBinding.mRoot.setVisibility(View.GONE);
        }
        if (emptyBinding != null) {
            emptyBinding.mRoot.setVisibility(View.GONE);
        }
        binding.messageCenterSrl.finishRefresh();//完成刷新
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendMessages(List<MessageItemEntity> items) {
        binding.messageCenterSrl.finishLoadMore();//结束加载更多
        adapter.appendItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageLoaded(int pageNumber, boolean fromCache) {
        binding.messageCenterSrl.finishRefresh();//完成刷新
        // Only network results past page 1 end the load-more state here; appendMessages ends it
        // for pages that carry rows.
        if (!fromCache && pageNumber != 1) {
            binding.messageCenterSrl.finishLoadMore();
        }
        // Only page 1 switches to the empty placeholder. An empty later page just ends load-more
        // and keeps the rows already shown.
        if (pageNumber == 1) {
            binding.messageCenterRlv.setVisibility(View.GONE);
            binding.messageCenterTopLine.setVisibility(View.GONE);
            if (!binding.noDataVs.isInflated()) {
                // The stub calls this listener during inflate(), so emptyBinding is set before the
                // next line reads it.
                binding.noDataVs.setOnInflateListener((viewStub, view) -> emptyBinding = DataBindingUtil.bind(view));
                binding.noDataVs.getViewStub().inflate();
            }
            emptyBinding.mHintText.setText("啊哦，暂无消息~");
            emptyBinding.executePendingBindings();
            emptyBinding.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadError(int pageNumber, boolean fromCache, Throwable error) {
        binding.messageCenterSrl.finishRefresh();//完成刷新
        if (!fromCache && pageNumber != 1) {
            binding.messageCenterSrl.finishLoadMore();
        }
        // An error past page 1 leaves the existing list in place; only page 1 replaces it with the
        // error placeholder.
        if (pageNumber == 1) {
            binding.messageCenterRlv.setVisibility(View.GONE);
            binding.messageCenterTopLine.setVisibility(View.GONE);
            if (!binding.netErrorVs.isInflated()) {
                binding.netErrorVs.setOnInflateListener((viewStub, view) -> errorBinding = DataBindingUtil.bind(view));
                binding.netErrorVs.getViewStub().inflate();
            }
            // ErrorHanding turns the throwable into the hint text shown to the user.
            errorBinding.mHintText.setText(ErrorHanding.handleError(error));
            errorBinding.executePendingBindings();
            errorBinding.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRefreshing(boolean active) {
        // The flag controls load-more, not the refresh spinner: false stops further pages from
        // being requested.
        binding.messageCenterSrl.setEnableLoadMore(active);
    }

    @Override
    public void showAllRead() {
        adapter.markAllRead();
        // Every RxBus subscriber to the "onUpdateUnReadMsg" tag receives this, so other screens
        // can update their unread state.
        RxBus.get().post("onUpdateUnReadMsg", new CommonEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, and the three bindings are unbound only if they
        // were ever created.
        RxBus.get().unregister(this);
        if (binding != null) binding.unbind();
        if (errorBinding != null) errorBinding.unbind();
        if (emptyBinding != null) emptyBinding.unbind();
    }
}
