package com.letv.core.router;

import android.app.Application;

import java.lang.reflect.Field;

/**
 * The router as the app starts it, for a test's own Application: ARouter keeps the context of its
 * first init in a static field, and each Robolectric test has a new Application.
 */
public final class RouterTestSupport {
    private RouterTestSupport() {
    }

    public static void initRouter(Application app) throws Exception {
        RouterJump.initRouter(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }
}
