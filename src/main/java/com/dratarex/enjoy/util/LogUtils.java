package com.dratarex.enjoy.util;

import com.tencent.bugly.crashreport.CrashReport;
import com.dratarex.enjoy.base.AppEnv;
import com.dratarex.enjoy.exception.EnjoyException;

public class LogUtils {

    /**
     * Read once at class load from AppEnv. It gates every debug print below.
     */
    public static boolean debugEnabled = AppEnv.isPrepareEnv();

    public static void initLogger() {
        com.c.a.a_2.hQ().B(true)
                .C(true)
                .az("ViseLog")
                .aA("%d{HH:mm:ss:SSS} %t %c{-5}")
                .cl(2);
        com.c.a.a_2.a(new com.c.a.c.a_2());
    }

    public static void logInfo(Object msg) {
        if (msg != null && debugEnabled) {
            com.c.a.a_2.s(msg);
        }
    }

    /**
     * A null msg does nothing. Otherwise the report is always sent, whatever debugEnabled is, and
     * only from goes into it, not msg.
     */
    public static void reportError(String from, Object msg) {
        if (msg != null) {
            if (debugEnabled) {
            com.c.a.a_2.q(msg);
            }
            reportException(new EnjoyException("LogE错误记录:----" + from));
        }
    }

    /**
     * from is empty, so the report text is just the fixed prefix.
     */
    public static void logError(Object msg) {
        reportError("", msg);
    }

    public static void logDebug(Object msg) {
        if (msg != null && debugEnabled) {
            com.c.a.a_2.r(msg);
        }
    }

    /**
     * Unlike the others, this does not filter null.
     */
    public static void logVerbose(Object msg) {
        if (debugEnabled) {
            com.c.a.a_2.t(msg);
        }
    }

    public static void logJson(String msg) {
        if (msg != null && debugEnabled) {
            com.c.a.a_2.aw(msg);
        }
    }

    public static void reportException(Throwable throwable) {
        // Replaces the throwable's own trace with the current thread's. The report then shows
        // where this was called, not where the throwable was created.
        throwable.setStackTrace(Thread.currentThread().getStackTrace());
        CrashReport.postCatchedException(throwable);
    }
}
