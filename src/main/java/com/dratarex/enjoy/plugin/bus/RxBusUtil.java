/*
 * Thin static wrapper over the RxBus singleton, so callers register, unregister and post without
 * touching RxBus; only BaseBean subclasses can be posted.
 */
package com.dratarex.enjoy.plugin.bus;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.base.BaseBean;

/**
 * description:对rxbus的二次封装，方便于切换与替换
 */

public class RxBusUtil {

    public static void post(BaseBean event) {
        RxBus.get().post(event);
    }

    public static void unregister(Object o) {
        RxBus.get().unregister(o);
    }

    public static void register(Object o) {
        RxBus.get().register(o);
    }


}
