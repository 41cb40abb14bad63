/*
 * Lists the user's recyclable items with the historical recycled total, loaded through the
 * presenter on start, on pull-to-refresh and on the "onRecycleSuccess" RxBus event. The presenter
 * reports one of three outcomes: a list, an empty state or an error. The empty and error states
 * live in ViewStubs that are inflated only when first needed, and their bindings are captured
 * through inflate listeners. The title's right text opens the recycle record screen, and onDestroy
 * unregisters from RxBus and unbinds every binding that was created.
 */
package com.dratarex.enjoy.module.mine.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.RecycleAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.databinding.MyRecycleBinding;
import com.dratarex.enjoy.entity.RecycleItemEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.RecycleContract;
import com.dratarex.enjoy.module.mine.perester.RecyclePresenter;
import com.dratarex.enjoy.module.order.view.RecycleRecordActivity;
import com.dratarex.enjoy.util.AppUtils;

import java.util.List;

public class MyRecycleActivity extends BaseActivity<RecyclePresenter, MyRecycleBinding> implements RecycleContract.RecycleContractView {

    NetErrorBinding errorView;
    NoDataBinding emptyView;
    RecycleAdapter recycleAdapter;

    @Override
    protected RecyclePresenter createPresenter() {
        return createMyRecyclePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_recycle;
    }

    protected RecyclePresenter createMyRecyclePresenter() {
        // Reuses an existing presenter instead of building a second one, and casts the base field
        // back to the concrete type.
        if (presenter == null) {
            presenter = new RecyclePresenter(activity, this, new com.dratarex.enjoy.module.mine.impl.RecyclePresenter());
        }
        return (RecyclePresenter) presenter;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        //初始化title
        TitleEntity entity = new TitleEntity("我的回收");
        entity.isVisibleRightText = true;
        entity.rightText = "回收记录";
        binding.setTitleEntity(entity);
        //返回事件，关闭当前activity
        binding.titleLayout.backButton.setOnClickListener(view -> finish());
        recycleAdapter = new RecycleAdapter(this);
        binding.recycleListRlv.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycleListRlv.setAdapter(recycleAdapter);
        binding.recycleListRlv.setHasFixedSize(true);
        // Only pull-to-refresh is supported; each reload asks for the full list again instead of
        // paging.
        binding.recycleSrl.setEnableLoadMore(false);
        binding.recycleSrl.setOnRefreshListener(refreshLayout -> presenter.loadRecycleRecords(false));
        binding.titleLayout.titleRightText.setOnClickListener(view -> {
            // An empty Bundle is passed, so the record screen is opened with no extras.
            Bundle bundle = new Bundle();
            AppUtils.startActivityWithExtras(activity, RecycleRecordActivity.class, bundle);
        });
    }

    @Override
    protected void initListeners() {
        presenter.loadRecycleRecords(true);
    }

    @Override
    public void showRecycleItems(List<RecycleItemEntity> items) {
        binding.recycleAccountTv.setVisibility(View.VISIBLE);
        binding.recycleLine.setVisibility(View.VISIBLE);
        binding.recycleListRlv.setVisibility(View.VISIBLE);
        // Overlays left by an earlier empty or error result are hidden if they were ever inflated.
        if (errorView != null) {
            errorView.mRoot.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.mRoot.setVisibility(View.GONE);
        }
        binding.recycleSrl.finishRefresh();
        recycleAdapter.setItems(items);
        recycleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyRecycle() {
        binding.recycleSrl.finishRefresh();
        binding.recycleListRlv.setVisibility(View.GONE);
        if (!binding.noDataStub.isInflated()) {
            //真正要去显示的时候再实例化
            binding.noDataStub.setOnInflateListener((stub, inflated) -> {
                emptyView = DataBindingUtil.bind(inflated);
            });
            binding.noDataStub.getViewStub().inflate();
        }
        // emptyView is non-null here: it was bound either just now during inflate() or by an
        // earlier call, since the stub inflates only once.
        emptyView.mHintText.setText("啊哦，暂无可回收数据~");
        emptyView.executePendingBindings();
        emptyView.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecycleError(String msg) {
        binding.recycleSrl.finishRefresh();
        binding.recycleAccountTv.setVisibility(View.GONE);
        binding.recycleLine.setVisibility(View.GONE);
        binding.recycleListRlv.setVisibility(View.GONE);
        // Same lazy pattern as the empty state: the listener binds errorView during the first
        // inflate(), and later calls reuse it.
        if (!binding.netErrorStub.isInflated()) {
            //真正要去显示数据的时候再实例化
            binding.netErrorStub.setOnInflateListener((stub, inflated) -> {
                errorView = DataBindingUtil.bind(inflated);
            });
            binding.netErrorStub.getViewStub().inflate();
        }
        errorView.mHintText.setText(msg);
        errorView.executePendingBindings();
        errorView.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHistoryTotal(String accountText) {
        // The presenter supplies the amount as text, and only the currency prefix is added here.
        binding.recycleAccountTv.setText("历史回收金额：￥" + accountText);
    }

    @Subscribe(tags = {@Tag("onRecycleSuccess")}, thread = EventThread.MAIN_THREAD)
    public void onRecycleSuccess(String msg) {
        // The message payload is ignored; any successful recycle just triggers a fresh load.
        presenter.loadRecycleRecords(false);
    }

    @Override
    protected void onDestroy() {
        // Unlike the coin screen, super.onDestroy runs first, and each binding is unbound only if
        // it was created.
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
