/*
 * Shows a paged list of coin records that the user can filter by type from a popup under the
 * title. The user's actions (opening the screen, pull-to-refresh, load-more, picking a type) call
 * the presenter's loadRecords with a page number and the current type. The presenter answers
 * through the view callbacks, which fill or extend the adapter, or replace the list with a lazily
 * inflated empty or network-error view. The type field is the filter state shared by every
 * request, and the presenter keeps the current page number.
 */
package com.dratarex.enjoy.module.mine.view;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.CoinRecordAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.CoinRecordBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.DratarexCoinRecordItemEntity;
import com.dratarex.enjoy.module.mine.contract.DratarexCoinRecordContract;
import com.dratarex.enjoy.module.mine.impl.DratarexCoinRecordPresenter;
import com.dratarex.enjoy.module.mine.perester.DratarexRecordPresenter;
import com.dratarex.enjoy.view.CoinRecordTypePopup;

import java.util.List;

/**
 * Acts as the view for the record contract and as the listener that receives the type picked in
 * the popup.
 */
public class DratarexCoinRecordActivity extends BaseActivity<DratarexRecordPresenter, CoinRecordBinding> implements DratarexCoinRecordContract.DratarexCoinRecordContractView, CoinRecordTypePopup.TypeSelectListener {


    NetErrorBinding errorView;
    NoDataBinding emptyView;
    CoinRecordAdapter adapter;
    CoinRecordTypePopup typePopup;
    /**
     * Starts empty, so the first load and the first popup use an empty type until the user picks
     * one.
     */
    String type = "";

    @Override
    protected DratarexRecordPresenter createPresenter() {
        // Routes through getPresenter so the presenter is built once and reused if the field is
        // already set.
        return getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_dratarex_coin_record;
    }

    protected DratarexRecordPresenter getPresenter() {
        if (presenter == null) {
            // Wraps a DratarexCoinRecordPresenter inside the DratarexRecordPresenter and passes
            // this activity as the view that receives results.
            presenter = new DratarexRecordPresenter(activity, this, new DratarexCoinRecordPresenter());
        }
        return (DratarexRecordPresenter) presenter;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        binding.backLayout.setOnClickListener(view -> finish());
        binding.titleText.setOnClickListener(view -> {
            // The title works as a toggle: if the popup is open it is dismissed and the arrow
            // flips to closed; otherwise a fresh popup is built with the current type and shown,
            // and the arrow flips to open.
            if(typePopup!=null && typePopup.isShowing()) {
                typePopup.dismiss();
                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_not_open);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                binding.titleText.setCompoundDrawables(null, null, rightDrawable, null);
            } else {
                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_open);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                        rightDrawable.getMinimumHeight());
                binding.titleText.setCompoundDrawables(null, null, rightDrawable, null);
                typePopup = new CoinRecordTypePopup(activity,type, this);
                typePopup.toggle(binding.mTopLayout);
            }
        });
        adapter = new CoinRecordAdapter(this);
        binding.mRecordList.setLayoutManager(new LinearLayoutManager(activity));
        binding.mRecordList.setAdapter(adapter);
        binding.mRecordList.setHasFixedSize(true);

        //刷新
        binding.mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resets the presenter's page to 1 before reloading, so later load-more requests
            // continue from page 2.
            presenter.setPageNumber(1);
            presenter.loadRecords(1,type,false);
        });

        //加载
        binding.mRefreshLayout.setOnLoadMoreListener((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) refreshLayout -> {
            // Skips load-more while a refresh is running, so two requests can't race on the page
            // number; otherwise it asks for the current page plus one, for example page 3 after
            // page 2.
            if (!binding.mRefreshLayout.isRefreshing()) {
                presenter.loadRecords(
                        (presenter.getPageNumber() +1),
                        type,
                        false
                );
            }
        });
    }

    @Override
    protected void initListeners() {
        // Makes the first request, for page 1 with the initial type; it is the only call that
        // passes true as the last argument.
        presenter.loadRecords(1, type, true);
    }

    @Override
    public void showCoinRecords(List<DratarexCoinRecordItemEntity> records, boolean animation) {
        binding.mRecordList.setVisibility(View.VISIBLE);
        if (errorView != null) {
            errorView.mRoot.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.mRoot.setVisibility(View.GONE);
        }
        // Stops the refresh spinner, then replaces the adapter's contents with the new records.
        binding.mRefreshLayout.finishRefresh();
        adapter.setItems(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendCoinRecords(List<DratarexCoinRecordItemEntity> records) {
        // Ends the load-more spinner and adds the records after the existing ones.
        binding.mRefreshLayout.finishLoadMore();
        adapter.appendItems(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecordPageLoaded(int pageNumber, boolean refresh) {
        binding.mRefreshLayout.finishRefresh();
        // The load-more spinner is finished only for a later page that is not a refresh; page 1
        // always goes through the refresh path.
        if (!refresh && pageNumber != 1) binding.mRefreshLayout.finishLoadMore();
        if (pageNumber == 1) {
            binding.mRecordList.setVisibility(View.GONE);
            // The listener is set before inflating, so emptyView is bound during inflate() and is
            // not null on the next line; later calls find the stub already inflated and reuse the
            // same binding.
            if (!binding.mNoDataStub.isInflated()) {
                binding.mNoDataStub.setOnInflateListener((stub, view1) -> emptyView = android.databinding.DataBindingUtil.bind(view1));
                binding.mNoDataStub.getViewStub().inflate();
            }
            // Hint reads "Oops, no data yet~".
            emptyView.mHintText.setText("啊哦，暂无数据~");
            emptyView.executePendingBindings();
            emptyView.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecordError(int pageNumber, boolean refresh, Throwable e) {
        binding.mRefreshLayout.finishRefresh();
        if (!refresh && pageNumber != 1) binding.mRefreshLayout.finishLoadMore();
        if (pageNumber == 1) {
            binding.mRecordList.setVisibility(View.GONE);
            // Same lazy stub pattern as the empty view; the message comes from
            // ErrorHanding.handleError for the given exception.
            if (!binding.mNetErrorStub.isInflated()) {
                binding.mNetErrorStub.setOnInflateListener((stub, view1) -> errorView = android.databinding.DataBindingUtil.bind(view1));
                binding.mNetErrorStub.getViewStub().inflate();
            }
            errorView.mHintText.setText(ErrorHanding.handleError(e));
            errorView.executePendingBindings();
            errorView.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRecordRefreshing(boolean refresh) {
        // The presenter decides through this flag whether pulling up can still trigger load-more.
        binding.mRefreshLayout.setEnableLoadMore(refresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the main binding and any stub bindings that were inflated; the stub bindings
        // stay null if their stub was never shown.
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

    @Override
    public void onTypeSelected(String typeValue) {

        // Any selection closes the arrow, but a reload from page 1 happens only when the new type
        // differs from the current one; TextUtils.equals also treats two nulls as equal.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_not_open);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                rightDrawable.getMinimumHeight());
        binding.titleText.setCompoundDrawables(null, null, rightDrawable, null);

        if(!TextUtils.equals(type,typeValue))  {
            type = typeValue;
            presenter.setPageNumber(1);
            presenter.loadRecords(1,type,false);
        }
    }
}
