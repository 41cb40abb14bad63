/*
 * Builds the order status tab labels in memory, without any request.
 */
package com.dratarex.enjoy.module.mine.impl;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.module.mine.contract.OrderStatusContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态 Presenter
 */
public class OrderStatusPresenter extends RxBaseModel implements OrderStatusContract.OrderStatusContractPresenter {

    @Override
    public List<String> getStatusTabs() {
        // Each call builds a new list, so a caller may change it without affecting later calls.
        // The five labels keep this order.
        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("待付款");
        tabs.add("待收货");
        tabs.add("已完成");
        tabs.add("已取消");
        return tabs;
    }
}
