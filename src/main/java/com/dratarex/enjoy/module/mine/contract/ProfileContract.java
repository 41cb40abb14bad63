/*
 * Pairs an empty view interface with an empty presenter interface, adding nothing beyond BaseView
 * and Unsubscribable.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

/**
 * 个人资料 Contract
 */
public interface ProfileContract {
    interface ProfileContractView extends BaseView {
    }

    interface ProfileContractPresenter extends Unsubscribable {
    }
}
