/*
 * Wraps ViseLog for console logging and Bugly for error reports. debugEnabled gates every console
 * call. Reports sent through reportError and reportException go to Bugly whatever its value.
 * initLogger sets the tag format and level and plants a Logcat tree, and it must run before
 * console output appears.
 */
package com.dratarex.enjoy.util;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;
import com.dratarex.enjoy.base.AppEnv;
import com.dratarex.enjoy.exception.EnjoyException;

public class LogUtils {

    /**
     * Read once from AppEnv when the class loads; because the field is public and not final, it
     * can be changed at run time.
     */
    public static boolean debugEnabled = AppEnv.isPrepareEnv();

    public static void initLogger() {
        ViseLog.getLogConfig().configAllowLog(true)
                .configShowBorders(true)
                .configTagPrefix("ViseLog")
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-5}")
                .configLevel(Log.VERBOSE);
        ViseLog.plant(new LogcatTree());
    }

    public static void logInfo(Object msg) {
        if (msg != null && debugEnabled) {
            ViseLog.i(msg);
        }
    }

    /**
     * Bugly receives an EnjoyException whose message is built from the from text, so msg itself
     * appears only in the console and only when debugEnabled is set. A null msg skips both the
     * console output and the report.
     */
    public static void reportError(String from, Object msg) {
        if (msg != null) {
            if (debugEnabled) {
            ViseLog.e(msg);
            }
            reportException(new EnjoyException("LogE错误记录:----" + from));
        }
    }

    public static void logError(Object msg) {
        reportError("", msg);
    }

    public static void logDebug(Object msg) {
        if (msg != null && debugEnabled) {
            ViseLog.d(msg);
        }
    }

    /**
     * Unlike the other console methods there is no null check, so a null msg is still passed to
     * ViseLog.v.
     */
    public static void logVerbose(Object msg) {
        if (debugEnabled) {
            ViseLog.v(msg);
        }
    }

    public static void logJson(String msg) {
        if (msg != null && debugEnabled) {
            ViseLog.json(msg);
        }
    }

    public static void reportException(Throwable throwable) {
        // Replaces the stack trace with the current thread's, so the report shows where
        // reportException was called rather than where the throwable was built.
        throwable.setStackTrace(Thread.currentThread().getStackTrace());
        CrashReport.postCatchedException(throwable);
    }
}
