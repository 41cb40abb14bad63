/*
 * Shows one category of mall exchange items as a single pull-to-refresh list, swapping the list
 * for an empty or network-error placeholder when needed. newInstance turns a display label into a
 * category key stored under "Type". initData builds the list and the refresh hook, initListeners
 * reads the key and asks the presenter for the first load, and the presenter answers through
 * showExchanges, setNoMoreData or showError. Each answer ends the refresh spinner. Image loading
 * in Glide is paused while the list moves and resumed when it stops.
 */
package com.dratarex.enjoy.module.mall.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.MallExchangeAdapter;
import com.dratarex.enjoy.base.BaseFragment;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.databinding.MallExchangeFragmentBinding;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.MallExchangeEntity;
import com.dratarex.enjoy.module.mall.contract.ExchangeContract;
import com.dratarex.enjoy.module.mall.perester.ExchangePresenter;
import com.dratarex.enjoy.module.mall.model.ExchangeModelImpl;

import java.util.List;

public class MallExchangeFragment extends BaseFragment<ExchangePresenter, MallExchangeFragmentBinding> implements ExchangeContract.ExchangeView {

    MallExchangeAdapter adapter;

    /**
     * Filled from the "Type" argument in initListeners; the refresh lambda reads this field when
     * it fires, so it sees that value even though the listener is attached in initData.
     */
    String categoryType;

    /**
     * Null until the error stub is first inflated; showExchanges checks for null before hiding it.
     */
    NetErrorBinding errorBinding;

    NoDataBinding emptyBinding;

    @Override
    protected ExchangePresenter createPresenter() {
        return createExchangePresenter();
    }

    /**
     * Only the three known labels store a key; any other label leaves the bundle empty, so
     * categoryType later reads null. A null type throws here, since equals is called on it.
     */
    public static MallExchangeFragment newInstance(String type) {
        MallExchangeFragment fragment = new MallExchangeFragment();
        Bundle bundle = new Bundle();
        if (type.equals("精品专区")) bundle.putString("Type","high_quality_area");
        if (type.equals("兑换专区")) bundle.putString("Type","exchange_area");
        if (type.equals("回收专区")) bundle.putString("Type","recycle_area");
        fragment.setArguments(bundle);
        return fragment;
    }

    protected ExchangePresenter createExchangePresenter() {
        return new ExchangePresenter(activity, this, new ExchangeModelImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_exchange;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus drops this fragment once it is
        // destroyed.
        RxBus.get().unregister(this);
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);

        adapter = new MallExchangeAdapter(activity);
        binding.exchangeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.exchangeRecyclerView.setAdapter(adapter);
        binding.exchangeRecyclerView.setHasFixedSize(true);

        // This list has no paging: only pull-to-refresh, which reloads the whole category.
        binding.refreshLayout.setEnableLoadMore(false);

        // Passes false where the first load in initListeners passes true, so the presenter can
        // tell a user refresh from the opening load.
        binding.refreshLayout.setOnRefreshListener(refreshlayout -> presenter.loadExchanges(categoryType, false));

        binding.exchangeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling pause Glide requests and idle resumes them. getContext is
                // null once the fragment is detached, and any exception from Glide is printed and
                // dropped so scrolling goes on.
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
        presenter.loadExchanges(categoryType, true);
    }

    /**
     * The flag is not read: every call ends the refresh, hides the list and shows the empty
     * placeholder with a fixed hint.
     */
    @Override
    public void setNoMoreData(boolean noMoreData) {
        binding.refreshLayout.finishRefresh();
        binding.exchangeRecyclerView.setVisibility(View.GONE);
        if (!binding.noDataStub.isInflated()) {
            // The listener must be set before inflate so emptyBinding is assigned during
            // inflation, before the lines below use it; later calls reuse that binding.
            binding.noDataStub.setOnInflateListener((stub, inflated) -> emptyBinding = DataBindingUtil.bind(inflated));
            binding.noDataStub.getViewStub().inflate();
        }
        emptyBinding.mHintText.setText("啊哦，该类别暂无数据~");
        emptyBinding.executePendingBindings();
        emptyBinding.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(boolean isRefres, Throwable throwable) {
        binding.refreshLayout.finishRefresh();
        binding.exchangeRecyclerView.setVisibility(View.GONE);
        if (!binding.netErrorStub.isInflated()) {
            binding.netErrorStub.setOnInflateListener((stub, inflated) -> errorBinding = DataBindingUtil.bind(inflated));
            binding.netErrorStub.getViewStub().inflate();
        }
        // ErrorHanding.handleError turns the throwable into the hint text shown to the user.
        errorBinding.mHintText.setText(ErrorHanding.handleError(throwable));
        errorBinding.executePendingBindings();
        errorBinding.mRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes what setNoMoreData or showError hid, then replaces all adapter items with the new
     * list.
     */
    @Override
    public void showExchanges(List<MallExchangeEntity> list, boolean isRefres) {
        binding.exchangeRecyclerView.setVisibility(View.VISIBLE);
        if (errorBinding != null) {
            errorBinding.mRoot.setVisibility(View.GONE);
        }
        if (emptyBinding != null) {
            emptyBinding.mRoot.setVisibility(View.GONE);
        }
        binding.refreshLayout.finishRefresh();
        adapter.setItems(list);
    }

}
