package com.tencent.tinker.lib.util;

import android.util.Log;

/**
 * Stand-in for Tinker's log (not served), which Bugly's TinkerManager writes to.
 */
public final class TinkerLog {

    private TinkerLog() {
    }

    /**
     * Always writes to Android's log here; Tinker sends messages to a log implementation that an
     * app can replace.
     */
    public static void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
