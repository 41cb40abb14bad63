/*
 * Pairs an empty view interface with an empty presenter interface, adding nothing beyond BaseView
 * and Unsubscribable.
 */
package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

/**
 * 预留 Contract
 */
public interface ReservedContract {
    interface ReservedContractView extends BaseView {
    }

    interface ReservedContractPresenter extends Unsubscribable {
    }
}
