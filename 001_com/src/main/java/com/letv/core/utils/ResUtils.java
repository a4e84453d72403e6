/*
 * Static shortcuts to the application Resources obtained from ContextProvider.getApplication(),
 * which is fetched again on every call, so callers need no Context of their own.
 */
package com.letv.core.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 资源工具类
 */
public class ResUtils {

    public static Resources getResources() {
        return ContextProvider.getApplication().getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    /**
     * objects fill the format arguments of the string resource, as in String.format.
     */
    public static String getString(int id, Object... objects) {
        return getResources().getString(id, objects);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static int getDimensionPixelSize(int id) {
        // Ids of 0 or less return 0 without touching Resources, so an unset id gives no size
        // instead of a lookup failure.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public static float getDimension(int id) {
        return id > 0 ? getResources().getDimension(id) : 0;
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static ColorStateList getColorStateList(int id) {
        return getResources().getColorStateList(id);
    }
}
