/*
 * Shows one mall category as a paged two-column grid of goods with pull-to-refresh and load-more.
 * The category key comes from the "Type" argument set by newInstance. The page counter is kept in
 * the presenter: refresh resets it to 1, and load-more asks for the next page after it. The
 * presenter reports back through showGoods (replace), appendGoods (add a page), showEmpty and
 * showError, and setHasMore turns load-more on or off. Empty and error placeholders live in view
 * stubs that are inflated only on first use.
 */
package com.dratarex.enjoy.module.mall.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.GoodsAdapter;
import com.dratarex.enjoy.base.BaseFragment;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.databinding.MallListFragmentBinding;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.GoodsItemEntity;
import com.dratarex.enjoy.module.mall.contract.GoodsListContract;
import com.dratarex.enjoy.module.mall.perester.GoodsListPresenter;
import com.dratarex.enjoy.module.mall.model.GoodsListModelImpl;

import java.util.List;

public class MallListFragment extends BaseFragment<GoodsListPresenter, MallListFragmentBinding> implements GoodsListContract.GoodsListView {
    GoodsAdapter adapter;
    /**
     * Set in initListeners; both refresh lambdas read the field when they fire, not when they are
     * attached.
     */
    String categoryType;

    /**
     * Null until the error stub is first inflated, so showGoods and appendGoods check for null
     * before hiding it.
     */
    NetErrorBinding errorBinding;

    NoDataBinding emptyBinding;

    @Override
    protected GoodsListPresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Maps one of three labels to its key; any other label stores nothing, and categoryType then
     * reads null.
     */
    public static MallListFragment newInstance(String type) {
        MallListFragment fragment = new MallListFragment();
        Bundle bundle = new Bundle();
        if (type.equals("精品专区")) bundle.putString("Type","high_quality_area");
        if (type.equals("兑换专区")) bundle.putString("Type","exchange_area");
        if (type.equals("回收专区")) bundle.putString("Type","recycle_area");
        fragment.setArguments(bundle);
        return fragment;
    }

    protected GoodsListPresenter createListPresenter() {
        return new GoodsListPresenter(activity, this, new GoodsListModelImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        RxBus.get().unregister(this);
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        adapter = new GoodsAdapter(activity, 2);
        // A grid of two columns; the adapter is built with the same 2.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        // Resets the presenter's counter before loading page 1, so a later load-more asks for page
        // 2.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            presenter.setPageNumber(1);
            presenter.loadGoodsList(1, categoryType, false);
        });

        // Skipped while a refresh is running, so a next-page request cannot overlap a reload of
        // page 1; otherwise it asks for the page after the presenter's current one.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!binding.refreshLayout.isRefreshing())
                presenter.loadGoodsList(presenter.getPageNumber() + 1, categoryType, false);
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide is paused while dragging or settling and resumed when idle, with a
                // null-context check for a detached fragment; exceptions are printed and ignored.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://空闲状态
                        try {
                            if (getContext() != null) Glide.with(getContext()).resumeRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://滑动状态
                        try {
                            if (getContext() != null) Glide.with(getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (getContext() != null) Glide.with(getContext()).pauseRequests();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void initListeners() {
        categoryType = getArguments().getString("Type");
        // The opening load passes true, where the refresh passes false.
        presenter.loadGoodsList(1, categoryType, true);
    }

    @Override
    public void showGoods(List<GoodsItemEntity> list, boolean isRefres) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        if (errorBinding != null) {
            errorBinding.mRoot.setVisibility(View.GONE);
        }
        if (emptyBinding != null) {
            emptyBinding.mRoot.setVisibility(View.GONE);
        }
        binding.refreshLayout.finishRefresh();
        adapter.setItems(list);
    }

    /**
     * Adds one page to the items already shown and ends the load-more spinner rather than the
     * refresh one.
     */
    @Override
    public void appendGoods(List<GoodsItemEntity> list) {
        if (errorBinding != null) {
            errorBinding.mRoot.setVisibility(View.GONE);
        }
        if (emptyBinding != null) {
            emptyBinding.mRoot.setVisibility(View.GONE);
        }
        binding.refreshLayout.finishLoadMore();
        adapter.appendItems(list);
    }

    /**
     * The placeholder is shown only when pageNumber is 0. For example, showEmpty(3, false) ends
     * the load-more spinner and keeps the list visible, while showEmpty(0, true) hides the list
     * and shows the empty placeholder.
     */
    @Override
    public void showEmpty(int pageNumber, boolean isRefres) {
        binding.refreshLayout.finishRefresh();
        if (!isRefres && pageNumber != 0) {
            binding.refreshLayout.finishLoadMore();
        }
        if (pageNumber == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            if (!binding.noDataStub.isInflated()) {
                // Set before inflating so emptyBinding exists when the next lines use it; once the
                // stub is inflated, its binding is reused.
                binding.noDataStub.setOnInflateListener((stub, inflated) -> emptyBinding = DataBindingUtil.bind(inflated));
                binding.noDataStub.getViewStub().inflate();
            }
            emptyBinding.mHintText.setText("啊哦，该类别暂无数据~");
            emptyBinding.executePendingBindings();
            emptyBinding.mRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same pageNumber and isRefres rules as showEmpty, but fills the error placeholder
     * with the text from ErrorHanding.handleError.
     */
    @Override
    public void showError(int pageNumber, boolean isRefres, Throwable throwable) {
        binding.refreshLayout.finishRefresh();
        if (!isRefres && pageNumber != 0) {
            binding.refreshLayout.finishLoadMore();
        }
        if (pageNumber == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            if (!binding.netErrorStub.isInflated()) {
                binding.netErrorStub.setOnInflateListener((stub, inflated) -> errorBinding = DataBindingUtil.bind(inflated));
                binding.netErrorStub.getViewStub().inflate();
            }
            errorBinding.mHintText.setText(ErrorHanding.handleError(throwable));
            errorBinding.executePendingBindings();
            errorBinding.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        binding.refreshLayout.setEnableLoadMore(hasMore);
    }

}
