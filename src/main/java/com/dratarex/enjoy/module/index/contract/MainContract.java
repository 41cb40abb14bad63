/*
 * Marker interfaces for the main screen's model and view; both add no methods beyond their base
 * types.
 */
package com.dratarex.enjoy.module.index.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

public interface MainContract {
    interface MainPresenter extends Unsubscribable{
    }
    interface MainView extends BaseView{
    }
}
