/*
 * Declares the empty model and view roles that pair the splash screen's presenter with its
 * activity.
 */
package com.dratarex.enjoy.module.splash.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

/**
 * 启动页
 */

public interface SplashContract {

    interface SplashModel extends Unsubscribable{

    }

    interface SplashView extends BaseView{

    }
}
