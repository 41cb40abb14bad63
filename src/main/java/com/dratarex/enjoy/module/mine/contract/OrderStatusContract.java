/*
 * The presenter returns its tab labels directly rather than through a Subscriber, and the view
 * takes that list in showStatusTabs.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import java.util.List;

/**
 * 订单状态 Contract
 */
public interface OrderStatusContract {
    interface OrderStatusContractView extends BaseView {
        void showStatusTabs(List<String> tabs);
    }

    interface OrderStatusContractPresenter extends Unsubscribable {
        List<String> getStatusTabs();
    }
}
