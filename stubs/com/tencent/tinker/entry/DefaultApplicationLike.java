package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

/**
 * Stand-in for Tinker (not served): the base class of Bugly's TinkerApplicationLike.
 */
public class DefaultApplicationLike extends ApplicationLike {

    /**
     * Drops every argument, whereas Tinker's class keeps them for getters such as getApplication.
     */
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
    }
}
