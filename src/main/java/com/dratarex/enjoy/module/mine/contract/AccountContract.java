/*
 * Pairs an empty view interface with an empty presenter interface, adding nothing beyond BaseView
 * and Unsubscribable.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

/**
 * 账户 Contract
 */
public interface AccountContract {
    interface AccountContractView extends BaseView {
    }

    interface AccountContractPresenter extends Unsubscribable {
    }
}
