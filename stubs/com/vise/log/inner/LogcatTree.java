package com.vise.log.inner;

import android.util.Log;

import com.vise.log.ViseLog;

/**
 * Stand-in for ViseLog's logcat tree (not served): writes each message to android.util.Log.
 */
public class LogcatTree implements ViseLog.Tree {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
