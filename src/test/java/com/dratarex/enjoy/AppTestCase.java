package com.dratarex.enjoy;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratarex.enjoy.db.DbHolder;
import com.dratarex.enjoy.util.PrefsManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * On a device the app starts once per process, and its start keeps state in statics that refuse
 * a second start. Robolectric starts the app again for every test in one process, so after each
 * test that state is let go, as the end of a process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @After
    public void endProcess() throws Exception {
        set(PrefsManager.class, PrefsManager.getInstance(), "context", null);
        set(DbHolder.class, null, "instance", null);
        set(ARouter.class, null, "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }
}
