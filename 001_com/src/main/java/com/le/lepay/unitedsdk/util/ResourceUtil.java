/*
 * Looks up resource ids by name and type in the context's own package, so resources can be reached
 * without the generated R class.
 */
package com.le.lepay.unitedsdk.util;

import android.content.Context;

public class ResourceUtil {
    /**
     * getIdentifier returns 0 when no resource matches, so callers get 0 rather than an exception.
     */
    public static int getDrawableId(Context context, String str) {
        return context.getResources().getIdentifier(str, "drawable", context.getPackageName());
    }

    public static int getViewId(Context context, String str) {
        return context.getResources().getIdentifier(str, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String str) {
        return context.getResources().getIdentifier(str, "layout", context.getPackageName());
    }

    public static int getStyleId(Context context, String str) {
        return context.getResources().getIdentifier(str, "style", context.getPackageName());
    }
}
