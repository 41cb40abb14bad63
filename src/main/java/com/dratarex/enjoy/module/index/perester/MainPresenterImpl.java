/*
 * Keeps the crash reporter's user id in step with login state: the constructor registers on the
 * event bus and sets the id from the current user, login events set it from the event's user, and
 * logout events clear it. release must run to unregister from the bus.
 */
package com.dratarex.enjoy.module.index.perester;

import android.app.Activity;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.bugly.crashreport.CrashReport;
import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.index.contract.MainContract;
import com.dratarex.enjoy.plugin.bus.RxBusUtil;
import com.dratarex.enjoy.plugin.bus.event.SimpleEvent;
import com.dratarex.enjoy.plugin.bus.event.UserEvent;

public class MainPresenterImpl extends BasePresenter<MainContract.MainView, MainContract.MainPresenter> {
    public MainPresenterImpl(Activity activity, MainContract.MainView view, MainContract.MainPresenter model) {
        super(activity, view, model);
        RxBusUtil.register(this);
        updateUserId(UserModel.getUser());
    }


    public void updateUserId(UserModel user) {
        if (user != null && user.isUserLogin()) {
            /**
             * 设置腾讯bugly的用户id，用于关联崩溃日志
             */
            CrashReport.setUserId(mActivity, String.valueOf(user.userid));
        } else {
            // A null or logged-out user resets the id rather than leaving the previous user's id
            // attached.
            CrashReport.setUserId(mActivity, "");
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUserLogin(UserEvent event){
        updateUserId(event.getUser());
    }

    /**
     * Any SimpleEvent delivered here is treated as a logout.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onUserLogout(SimpleEvent event){
        updateUserId(null);
    }

    @Override
    public void release() {
        super.release();
        RxBusUtil.unregister(this);
    }
}
