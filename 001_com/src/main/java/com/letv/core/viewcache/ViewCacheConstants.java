/*
 * Holds the inflater and context shared by the view cache, plus layout type constants.
 */
package com.letv.core.viewcache;

import android.content.Context;
import android.view.LayoutInflater;

public class ViewCacheConstants {

    public static final String TAG = "ViewCache";

    public static final int TYPE_RELATIVELAYOUT = 0;

    public static final int TYPE_LINEARLAYOUT = 1;

    public static final int TYPE_FRAMELAYOUT = 2;

    public static final int TYPE_VIEWGROUP = 3;

    public static final int TYPE_UNKONWN = -1;

    /* 生成view所用的LayoutInflater */
    public static LayoutInflater SharedInflater = null;

    /* 上下文对象 */
    public static Context SharedContext = null;

    /**
     * 初始化框架
     *
     * @param context
     */
    public static void init(Context context) {
        SharedContext = context;
        // Must be called before any ViewCacheApi inflation, because SharedInflater is null until
        // then.
        SharedInflater = LayoutInflater.from(context);
    }
}
