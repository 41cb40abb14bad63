/*
 * Declares the empty model and view roles that the web page presenter joins together.
 */
package com.dratarex.enjoy.module.web.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

public final class WebContract {

    public interface WebModel extends Unsubscribable {
    }

    public interface WebPageView extends BaseView {
    }

}
