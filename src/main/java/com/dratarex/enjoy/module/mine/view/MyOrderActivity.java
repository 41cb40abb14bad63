/*
 * Shows the user's orders as tabs, one per status string the presenter supplies. initListeners
 * asks for the status list, and showStatusTabs builds a pager adapter with one OrderListFragment
 * per status, each keyed by that status string.
 */
package com.dratarex.enjoy.module.mine.view;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.TabPagerAdapter;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.MyOrderBinding;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.OrderStatusContract;
import com.dratarex.enjoy.module.mine.impl.OrderStatusPresenter;
import com.dratarex.enjoy.module.mine.perester.HelpPresenter;

import java.util.List;

public class MyOrderActivity extends BaseActivity<HelpPresenter, MyOrderBinding> implements OrderStatusContract.OrderStatusContractView {

    TabPagerAdapter pagerAdapter;

    @Override
    protected HelpPresenter createPresenter() {
        return createMyOrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_order;
    }

    protected HelpPresenter createMyOrderPresenter() {
        // The presenter wraps an OrderStatusPresenter, which it is given as its data source.
        return new HelpPresenter(activity, this, new OrderStatusPresenter());
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        //初始化title
        TitleEntity entity = new TitleEntity("我的订单");
        binding.setTitleEntity(entity);
        //返回事件，关闭当前activity
        binding.titleLayout.backButton.setOnClickListener(view -> finish());
    }

    @Override
    protected void initListeners() {
        presenter.loadStatusTabs();
    }

    @Override
    public void showStatusTabs(List<String> stringList) {
        // A new adapter is built on each call, so a repeated call replaces all tabs rather than
        // adding to them.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        for (String status : stringList) {
            OrderListFragment orderListFragment = OrderListFragment.newInstance(status);
            pagerAdapter.addFragment(orderListFragment, status);
        }
        binding.orderVp.setAdapter(pagerAdapter);
        // Tab titles come from the status strings passed to addFragment, in the order of the list;
        // an empty list gives no tabs.
        binding.orderTl.setupWithViewPager(binding.orderVp);
    }
}
