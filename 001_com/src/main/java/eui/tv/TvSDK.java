/*
 * Keeps one Context in a static field; each init call overwrites it.
 */
package eui.tv;

import android.content.Context;

/**
 * 传递Application Context 给sdk使用
 * @hide
 */
public class TvSDK {
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }
}
