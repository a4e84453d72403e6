package com.letv.core.utils;

import android.content.Context;

/**
 * The oldest guide's sizes: written for a 1920 pixel wide screen, scaled to this one's width.
 */
public class ScreenUtil {
    private static ScreenUtil instance;

    /**
     * The context is not used. Scaling goes through ScreenUtils, which needs ContextProvider.init
     * first.
     */
    public static synchronized ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    public static int scale(int size) {
        return ScreenUtils.getInstance().scaleWidth(size);
    }
}
