package com.dratarex.enjoy.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.b_2;
import com.scwang.smartrefresh.layout.a.d_2;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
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
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new d_2() {

            @Override
            public g b(Context context, j layout) {
                return new MaterialHeader(context).a(ContextCompat.getColor(context, R.color.color_theme));
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new b_2() {

            @Override
            public f a(Context context, j layout) {
                return new BallPulseFooter(context)
                        .P(ContextCompat.getColor(context, R.color.color_theme));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;

        initApp();
        if (!com.b.a.a_2.F(this)) {
            com.b.a.a_2.a(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        Beta.installTinker();
    }

    /**
     * initialize system frame
     */
    private void initApp() {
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
