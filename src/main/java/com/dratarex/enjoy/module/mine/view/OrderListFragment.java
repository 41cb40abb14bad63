/*
 * Shows one tab of the order list. A static factory turns a tab label into an order-type key
 * stored in the arguments, initData reads it back and wires the RecyclerView adapter,
 * pull-to-refresh and load-more to the presenter, and initListeners requests the first page. The
 * presenter answers through showOrders (replace), appendOrders (add), onOrderPageLoaded (empty
 * page) and onOrderError. These switch between the list, a lazily inflated empty view and a lazily
 * inflated error view. RxBus cancel and pay events reload page 1 when their string matches this
 * tab's key, with registration in initData undone in onDestroyView.
 */
package com.dratarex.enjoy.module.mine.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.OrderAdapter;
import com.dratarex.enjoy.base.BaseFragment;
import com.dratarex.enjoy.databinding.FragmentOrderListBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.OrderItemEntity;
import com.dratarex.enjoy.module.mine.contract.OrderListContract;
import com.dratarex.enjoy.module.mine.perester.OrderListPresenter;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OrderListFragment extends BaseFragment<OrderListPresenter, FragmentOrderListBinding> implements OrderListContract.OrderListContractView {

    /**
     * Built in initData with the order type, so a new adapter is created for each new view.
     */
    OrderAdapter orderAdapter;

    /**
     * Order-type key read from the arguments; null when newInstance got a label outside the five
     * it maps, because Bundle.getString returns null for a missing key.
     */
    String orderType;

    /**
     * Bindings for the empty and error ViewStubs; both stay null until their stub is first
     * inflated, which is why every use outside the inflate path checks for null.
     */
    NoDataBinding emptyBinding;
    NetErrorBinding errorBinding;

    @Override
    protected OrderListPresenter createPresenter() {
        return createOrderListPresenter();
    }


    /**
     * Each label is matched on its own against five fixed strings, and a match stores its key
     * under "Type", e.g. the first label becomes "all". An unmatched label leaves the Bundle
     * without "Type". The argument must not be null, since equals is called on it.
     */
    public static OrderListFragment newInstance(String Type) {

        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();

        if (Type.equals("全部")) {
            args.putString("Type", "all");
        }
        if (Type.equals("待付款")) {
            args.putString("Type", "ready");
        }
        if (Type.equals("待收货")) {
            args.putString("Type", "processing");
        }

        if (Type.equals("已完成")) {
            args.putString("Type", "finished");
        }
        if (Type.equals("已取消")) {
            args.putString("Type", "canceled");
        }

        fragment.setArguments(args);
        return fragment;
    }

    protected OrderListPresenter createOrderListPresenter() {
        return new OrderListPresenter(activity, this, new com.dratarex.enjoy.module.mine.impl.OrderListPresenter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, which runs again for each new view, so bus
        // events stop reaching a destroyed view.
        RxBus.get().unregister(this);

        // Error and empty bindings may never have been created if their stub was never inflated,
        // so each is unbound only when present.
        if (binding != null) {
            binding.unbind();
        }
        if (errorBinding != null) {
            errorBinding.unbind();
        }

        if (emptyBinding != null) {
            emptyBinding.unbind();
        }

    }

    @Override
    protected void initData() {
        orderType = getArguments().getString("Type");
        RxBus.get().register(this);
        orderAdapter = new OrderAdapter(activity, orderType);
        binding.orderRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.orderRecyclerView.setAdapter(orderAdapter);
        binding.orderRecyclerView.setHasFixedSize(true);
        // Pull to refresh reloads the first page
        binding.orderRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The page number is reset before loading so that load-more, which asks for
            // getPageNumber() + 1, counts on from this first page.
            presenter.setPageNumber(1);
            presenter.loadOrders(1, orderType, false);
        });
        // Loading more requests the next page unless a refresh is running
        binding.orderRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // While a pull-to-refresh is running, a load-more request is dropped so the two loads
            // do not mix pages.
            if (!binding.orderRefreshLayout.isRefreshing()) {
                presenter
                        .loadOrders(presenter.getPageNumber() + 1, orderType, false);
            }

        });

    }

    @Override
    protected void initListeners() {
        // First load of page 1 when the view is set up; unlike the refresh and bus paths it passes
        // true as the last argument.
        presenter.setPageNumber(1);
        presenter.loadOrders(1, orderType, true);
    }

    @Override
    public void showOrders(List<OrderItemEntity> datas, boolean isLoadMore) {
        // Replaces the adapter's items with the page and brings the list back after an empty or
        // error state, hiding whichever overlay has been inflated; isLoadMore is not consulted.
        binding.orderRecyclerView.setVisibility(View.VISIBLE);
        if (errorBinding != null) {
            errorBinding.mRoot.setVisibility(View.GONE);
        }
        if (emptyBinding != null) {
            emptyBinding.mRoot.setVisibility(View.GONE);
        }
        binding.orderRefreshLayout.finishRefresh();
        orderAdapter.setItems(datas);
    }

    @Override
    public void appendOrders(List<OrderItemEntity> datas) {
        // Adds a following page after the current items; list visibility is left as it is, since a
        // next page only follows a visible first page.
        if (errorBinding != null) {
            errorBinding.mRoot.setVisibility(View.GONE);
        }
        if (emptyBinding != null) {
            emptyBinding.mRoot.setVisibility(View.GONE);
        }
        binding.orderRefreshLayout.finishLoadMore();
        orderAdapter.appendItems(datas);

    }

    @Override
    public void onOrderPageLoaded(int page, boolean isLoadMore) {
        binding.orderRefreshLayout.finishRefresh();
        if (isLoadMore || page == 1) {
        } else {
            binding.orderRefreshLayout.finishLoadMore();
        }
        // Only an empty first page swaps the list for the empty view; an empty later page keeps
        // the items already shown.
        if (page == 1) {
            binding.orderRecyclerView.setVisibility(View.GONE);
            if (!binding.noDataViewStub.isInflated()) {
                // The listener is set before inflate() so emptyBinding is assigned during
                // inflation and is non-null for the lines below; on later calls the stub is
                // already inflated and the existing binding is reused.
                binding.noDataViewStub.setOnInflateListener((stub, inflated) -> emptyBinding = DataBindingUtil.bind(inflated));
                binding.noDataViewStub.getViewStub().inflate();
            }
            emptyBinding.mHintText.setText("啊哦，暂无数据~");
            emptyBinding.executePendingBindings();
            emptyBinding.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOrderError(int page, boolean isLoadMore, Throwable error) {
        binding.orderRefreshLayout.finishRefresh();
        if (isLoadMore || page == 1) {

        } else {
            binding.orderRefreshLayout.finishLoadMore();
        }

        // As with an empty page, only a failed first page replaces the list; the error text comes
        // from ErrorHanding.handleError, and the error binding is created through the same
        // listener-before-inflate order.
        if (page == 1) {
            binding.orderRecyclerView.setVisibility(View.GONE);
            if (!binding.netErrorViewStub.isInflated()) {
                binding.netErrorViewStub.setOnInflateListener((stub, inflated) -> errorBinding = DataBindingUtil.bind(inflated));
                binding.netErrorViewStub.getViewStub().inflate();
            }
            errorBinding.mHintText.setText(ErrorHanding.handleError(error));
            errorBinding.executePendingBindings();
            errorBinding.mRoot.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setOrderRefreshing(boolean refreshing) {
        binding.orderRefreshLayout.setEnableLoadMore(refreshing);
    }

    @Subscribe(
            tags = {
                    @Tag("onCancelOrderSuccess")
            },
            thread = EventThread.MAIN_THREAD)
    public void onCancelOrderSuccess(String orderCode) {

        LogUtils.logError("orderType=" + orderCode);

        // The posted string is compared with this tab's key, so only the tab whose key equals it
        // reloads from page 1. A null orderType matches only a null payload.
        if (TextUtils.equals(orderType, orderCode)) {
            presenter.setPageNumber(1);
            presenter.loadOrders(1, orderType, false);
        }
    }

    @Subscribe(
            tags = {
                    @Tag("onPayOrderSuccess")
            },
            thread = EventThread.MAIN_THREAD)
    public void onPayOrderSuccess(String orderCode) {
        // Same rule as the cancel event: only the tab whose key equals the posted string reloads
        // its first page.
        if (TextUtils.equals(orderType, orderCode)) {
            presenter.setPageNumber(1);
            presenter.loadOrders(1, orderType, false);
        }
    }
}
