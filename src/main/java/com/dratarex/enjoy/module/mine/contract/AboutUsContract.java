package com.dratarex.enjoy.module.mine.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

/**
 * 关于我们 Contract
 */
public interface AboutUsContract {
    /**
     * Declares nothing beyond BaseView, so any BaseView implementation already satisfies this
     * contract.
     */
    interface AboutUsContractView extends BaseView {
    }

    /**
     * Adds no methods to Unsubscribable; the presenter declares no requests of its own.
     */
    interface AboutUsContractModel extends Unsubscribable {
    }
}
