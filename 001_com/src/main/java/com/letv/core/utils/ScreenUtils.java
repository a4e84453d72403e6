package com.letv.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and density of the default display.
 */
public class ScreenUtils {

    private static volatile ScreenUtils sInstance;

    private final DisplayMetrics mMetrics = new DisplayMetrics();

    private ScreenUtils(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(mMetrics);
    }

    public static ScreenUtils getInstance() {
        if (sInstance == null) {
            synchronized (ScreenUtils.class) {
                if (sInstance == null) {
                    sInstance = new ScreenUtils(ContextProvider.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public int getScreenWidth() {
        return mMetrics.widthPixels;
    }

    public int getScreenHeight() {
        return mMetrics.heightPixels;
    }

    /**
     * Scales a width laid out for a 1920-pixel-wide screen to this screen's width.
     */
    public int scaleWidth(int width) {
        return Math.round(width * mMetrics.widthPixels / 1920f);
    }

    public int dp2px(float dp) {
        return (int) (dp * mMetrics.density + 0.5f);
    }
}
