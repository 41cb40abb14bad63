/*
 * Starts ARouter and wraps navigation by path; init must run before navigate or openWebPage.
 */
package com.dratarex.enjoy.plugin.router;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratarex.enjoy.base.AppEnv;

/**
 * description: 路由跳转
 */

public class RouterUtil {

    public static void init(Application application) {
        // Logging and debug mode are switched on only in the prepare environment, and before
        // ARouter.init.
        if (AppEnv.isPrepareEnv()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    public static void navigate(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void openWebPage(String url, String title) {
        // A null or empty url becomes a fixed placeholder, so WebActivity always receives a
        // non-empty web_url. title passes through unchanged, even when null.
        if (TextUtils.isEmpty(url)) {
            url = "http://empty_url";
        }

        ARouter.getInstance()
                .build("/web/WebActivity")
                .withString("web_url", url)
                .withString("web_title", title)
                .navigation();
    }


}
