package com.tencent.tinker.entry;

/**
 * Stand-in for Tinker (not served), which Bugly's Beta.installTinker links to: with no patch
 * application installed, Bugly finds none and returns.
 */
public abstract class ApplicationLike {
}
