package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

/**
 * 关于 Contract
 */
public interface AboutContract {
    /**
     * Declares nothing beyond BaseView, so any BaseView implementation already satisfies this
     * contract.
     */
    interface AboutContractView extends BaseView {
    }

    /**
     * Adds no methods to Unsubscribable; the presenter declares no requests of its own.
     */
    interface AboutContractModel extends Unsubscribable {
    }
}
