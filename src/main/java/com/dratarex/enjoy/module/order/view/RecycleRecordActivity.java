/*
 * Shows a paged list of recycle records with pull-to-refresh and load-more. The presenter keeps
 * the page counter: refresh and the "onRecycleSuccess" bus event reset it to 1 and reload, and
 * load-more asks for the counter plus one. Results come back through showRecycleList to replace
 * the list, appendRecycleList to append to it, onPageLoaded, onRecycleListError and
 * setLoadMoreEnabled. The empty and error placeholders live in view stubs that are inflated on
 * first use, and their bindings are captured in inflate listeners. The activity stays registered
 * on RxBus from initData until onDestroy.
 */
package com.dratarex.enjoy.module.order.view;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.RecycleRecordAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.databinding.RecycleRecordBinding;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.RecycleRecordItemEntity;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.order.contract.RecycleListContract;
import com.dratarex.enjoy.module.order.model.RecycleListModelImpl;
import com.dratarex.enjoy.module.order.perester.RecycleRecordListPresenter;

import java.util.List;

public class RecycleRecordActivity extends BaseActivity<RecycleRecordListPresenter, RecycleRecordBinding> implements RecycleListContract.RecycleListView{

    RecycleRecordAdapter adapter;
    /**
     * Null until the error stub is first inflated; callers check for null or inflate first.
     */
    NetErrorBinding errorBinding;
    NoDataBinding emptyBinding;

    @Override
    protected RecycleRecordListPresenter createPresenter() {
        return createRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycle_record;
    }

    protected RecycleRecordListPresenter createRecordPresenter() {
        // Reuses an existing presenter and casts the base-class field to the concrete type.
        if (presenter == null) {
            presenter = new RecycleRecordListPresenter(activity, this, new RecycleListModelImpl());
        }

        return (RecycleRecordListPresenter) presenter;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);

        TitleEntity title = new TitleEntity("回收记录");
        binding.setTitle(title);

        binding.commontTopTitle.backButton.setOnClickListener(v -> finish());

        adapter = new RecycleRecordAdapter(this);

        binding.recycleRecordRlv.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycleRecordRlv.setAdapter(adapter);
        binding.recycleRecordRlv.setHasFixedSize(true);

        // refresh: reload from the first page
        binding.recycleRecordSrl.setOnRefreshListener(refreshLayout ->
        {
            // Resets the counter before loading, so later load-more requests count from page 1
            // again.
            presenter.setPageNumber(1);
            presenter.loadRecords(1, false);

        });
        // load more: fetch the next page unless a refresh is running
        binding.recycleRecordSrl.setOnLoadMoreListener(refreshLayout ->
        {
            // Skips load-more during a refresh; otherwise it would ask for counter plus one while
            // the refresh is resetting the counter to 1.
            if (binding.recycleRecordSrl.isRefreshing()) {
                return;
            }

            // For example, a counter of 2 requests page 3; the counter itself is not changed here.
            int pageNumber = presenter.getPageNumber();

            presenter.loadRecords(pageNumber + 1, false);
        });
    }

    @Override
    protected void initListeners() {
        // The first load passes true, while refresh and the bus event pass false.
        presenter.loadRecords(1, true);
    }

    @Override
    public void showRecycleList(List<RecycleRecordItemEntity> orderList, boolean isLast) {

        // Clears any empty or error placeholder left by an earlier page-1 result before showing
        // data.
        binding.recycleRecordRlv.setVisibility(View.VISIBLE);
        if(errorBinding != null)
            errorBinding.mRoot.setVisibility(View.GONE);
        if(emptyBinding != null)
            emptyBinding.mRoot.setVisibility(View.GONE);

        binding.recycleRecordSrl.finishRefresh();

        // Replaces the whole item list and redraws all rows.
        adapter.setItems(orderList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendRecycleList(List<RecycleRecordItemEntity> orderList) {
        binding.recycleRecordSrl.finishLoadMore();

        adapter.appendItems(orderList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onPageLoaded(int nextPage, boolean isLast) {

        // Always ends the refresh spinner, whichever gesture started the request.
        binding.recycleRecordSrl.finishRefresh();

        // finishLoadMore runs only for a page after the first that is not the last.
        if (!isLast && nextPage != 1) {

            binding.recycleRecordSrl.finishLoadMore();
        }
        // On page 1 the list is hidden and the no-data placeholder takes its place.
        if (nextPage == 1) {
            binding.recycleRecordRlv.setVisibility(View.GONE);
            // A stub can be inflated only once, so later calls reuse the stored emptyBinding.
            if (!binding.noDataView.isInflated()) {
                binding.noDataView.setOnInflateListener((stub, inflated) -> {
                    // The listener runs during inflate(), so emptyBinding is set before it is used
                    // below.
                    emptyBinding = android.databinding.DataBindingUtil.bind(inflated);
                });
                binding.noDataView.getViewStub().inflate();
            }

            emptyBinding.mHintText.setText("啊哦，该类别暂无数据~");
            emptyBinding.executePendingBindings();
            emptyBinding.mRoot.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onRecycleListError(int nextPage, boolean hasMore, Throwable error) {
        binding.recycleRecordSrl.finishRefresh();

        // Same spinner handling as onPageLoaded, keyed on hasMore.
        if (!hasMore && nextPage != 1) {

            binding.recycleRecordSrl.finishLoadMore();
        }

        // Only a page-1 failure swaps the list for the error view; a failure on a later page keeps
        // the items already shown.
        if (nextPage == 1) {

            binding.recycleRecordRlv.setVisibility(View.GONE);
            if (!binding.netErrorView.isInflated()) {
                binding.netErrorView.setOnInflateListener((stub, inflated) -> {
                    errorBinding = android.databinding.DataBindingUtil.bind(inflated);
                });
                binding.netErrorView.getViewStub().inflate();
            }

            // The hint text is built from the Throwable by ErrorHanding.
            errorBinding.mHintText.setText(ErrorHanding.handleError(error));
            errorBinding.executePendingBindings();

            errorBinding.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        binding.recycleRecordSrl.setEnableLoadMore(enabled);
    }


    /**
     * Delivered on the main thread, so the reload can touch views; the string payload is ignored.
     */
    @Subscribe(tags = {@Tag("onRecycleSuccess")}, thread = EventThread.MAIN_THREAD)
    public void onRecycleSuccess(String str){
        presenter.setPageNumber(1);
        presenter.loadRecords(1, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters from the bus so events stop reaching a destroyed activity; the stub bindings
        // are released only if they were ever inflated.
        RxBus.get().unregister(this);

        if(binding != null)
            binding.unbind();
        if(errorBinding != null)
            errorBinding.unbind();
        if(emptyBinding != null)
            emptyBinding.unbind();
    }

}
