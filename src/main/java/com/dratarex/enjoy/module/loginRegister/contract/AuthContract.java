/*
 * Pairs an empty model, which is only Unsubscribable, with an empty base view.
 */
package com.dratarex.enjoy.module.loginRegister.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

public interface AuthContract {
    interface AuthModel extends Unsubscribable {
    }

    interface AuthView extends BaseView {

    }
}
