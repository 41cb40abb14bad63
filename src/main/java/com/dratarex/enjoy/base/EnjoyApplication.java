/*
 * Sets up app-wide services when the process starts. The static block registers default
 * pull-to-refresh header and footer styles before any refresh layout exists. attachBaseContext
 * installs MultiDex and Tinker. onCreate publishes the instance for getAppContext, runs initApp,
 * and installs LeakCanary outside LeakCanary's analyzer process.
 */
package com.dratarex.enjoy.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;

import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.beta.Beta;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.db.DbHolder;
import com.dratarex.enjoy.plugin.BuglyInit;
import com.dratarex.enjoy.plugin.PluginGateway;
import com.dratarex.enjoy.plugin.loader.ImageLoaderHolder;
import com.dratarex.enjoy.plugin.router.RouterUtil;
import com.dratarex.enjoy.util.ChannelUtils;
import com.dratarex.enjoy.util.LogUtils;
import com.dratarex.enjoy.util.PrefsManager;

public class EnjoyApplication extends Application {

    private static EnjoyApplication appContext;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Both the header and the footer take their colour from color_theme, resolved
                // against the context of the layout being built.
                return new MaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.color_theme));
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {

            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new BallPulseFooter(context)
                        .setAnimatingColor(ContextCompat.getColor(context, R.color.color_theme));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before initApp, so code run during initialisation can already call
        // getAppContext; before this line it returns null.
        appContext = this;

        initApp();
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can be
        // loaded by the time initialisation starts.
        MultiDex.install(base);
        Beta.installTinker();
    }

    /**
     * initialize system frame
     */
    private void initApp() {
        // Preferences are set up first, then logging, routing, the database and the image loader.
        // The channel id read below is passed to Bugly, and PluginGateway opens last.
        PrefsManager.getInstance().init(EnjoyApplication.this);

        LogUtils.initLogger();

        RouterUtil.init(this);
        DbHolder.initialize(this);
        ImageLoaderHolder.getInstance().init(this);

        String channel = ChannelUtils.getChannelId(this);
        BuglyInit.init(this, channel);


        PluginGateway.open();
    }

    public static EnjoyApplication getAppContext() {
        return appContext;
    }
}
