/*
 * Groups an empty model interface over Unsubscribable with an empty view interface over BaseView.
 */
package com.dratarex.enjoy.module.order.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

public interface ExtraContract {
    interface ExtraModel extends Unsubscribable {
    }

    interface ExtraView extends BaseView {
    }
}
