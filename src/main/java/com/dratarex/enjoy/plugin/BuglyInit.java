/*
 * Sets up crash reporting and hot-patch upgrades at startup, then starts Bugly with that setup.
 * init reads the current process name through readProcessName and builds a
 * CrashReport.UserStrategy that uploads only from the main process. It tags reports with AppEnv
 * flags and sets the static Beta fields for patching and the upgrade dialog. It calls Bugly.init
 * last, passing it the finished strategy.
 */
package com.dratarex.enjoy.plugin;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.AppEnv;
import com.dratarex.enjoy.module.index.view.IndexActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * description:bugly 崩溃上报，bug捕捉热更新插件
 */

public class BuglyInit {

    public static void init(Application application, String channel) {

        Context context = application;
        // 获取当前包名
        String packageName = context.getPackageName();

        // 获取当前进程名
        String processName = readProcessName(android.os.Process.myPid());

        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads when the process name equals the package name, which is the main process, or
        // when the name could not be read. A process named as the package plus a suffix gets
        // false.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel(channel);
        //设置标志用于区分不同构建
        CrashReport.putUserData(context, "Build_Type", ":release");
        CrashReport.putUserData(context, "App_Build_Type", ":" + AppEnv.getEnvName());
        CrashReport.putUserData(context, "UrlType", ":" + AppEnv.getEnvType());
        CrashReport.putUserData(context, "LOGER_ISDEBUG", ":" + AppEnv.isPrepareEnv());
        CrashReport.putUserData(context, "ACCOUNT_ISDEBUG", ":" + AppEnv.isPrepareMode());
        CrashReport.putUserData(context, "DEVICE_ISDEBUG", ":" + AppEnv.isPrepareStage());

        // In the prepare stage the device is marked as a development device, matching
        // DEVICE_ISDEBUG above.
        CrashReport.setIsDevelopmentDevice(context, AppEnv.isPrepareStage());

        Beta.enableHotfix = true;

        /**
         * true表示自动下载补丁
         */
        Beta.canAutoDownloadPatch = true;

        /**
         * true表示自动打补丁
         */
        Beta.canAutoPatch = true;

        /**
         * true表示补丁应用后提示用户重启app
         */
        Beta.canNotifyUserRestart = true;

        // 升级模块延迟初始化的时间(毫秒)
        Beta.initDelay = 1000L;

        /*
          设置允许显示升级弹窗的Activity
         */
        Beta.canShowUpgradeActs.add(IndexActivity.class);

        /**
         * 自定义升级弹窗的布局
         */
        Beta.upgradeDialogLayoutId = R.layout.dlg_update;

        // Prepare mode picks the first app ID and any other mode picks the second; the debug flag
        // follows isPrepareEnv.
        Bugly.init(application, AppEnv.isPrepareMode() ? "YOUR_BUGLY_APP_ID" : "YOUR_BUGLY_APP_ID_DEMO", AppEnv.isPrepareEnv(), strategy);
    }


    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the name followed by NUL bytes, and readLine stops only at a newline.
            // trim then strips those NULs, because it removes every leading and trailing character
            // up to U+0020.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // This is reached only when reading failed, and init treats a null name as the main
        // process.
        return null;
    }


}
