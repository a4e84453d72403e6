/*
 * Static helpers that read Android resources through a lazily held application context and scale
 * pixel values. A value is density-adjusted first and then width- or height-scaled. Three screen
 * sizes are computed on first request and cached in public static fields that use -1 to mean not
 * yet computed. The current width, height and density constants equal the base ones, so scaling
 * only rounds: getScaleWidth on a 37.6px dimen casts to 37, adpaterDensity gives (int)(0.5+37)=37,
 * and Math.round(37*1920/1920)=37.
 */
package com.letv.tv.control.letv.utils;

import android.content.Context;
import android.content.res.Resources;

import com.letv.core.utils.ContextProvider;
import com.letv.tv.control.R;

public final class LePlayerUtils {

    private static final float BASE_WIDTH = 1920F;
    private static final float BASE_HEIGHT = 1080F;
    private static final float BASE_DENSITY = 1.5F;

    private static final float mCurrentWidth = 1920F;
    private static final float mCurrentHeight = 1080F;
    private static final float mCurrentDensity = 1.5F;

    public static int screenWidth_1280_default = -1;
    public static int screenWidth_960_default = -1;
    public static int screenHeight_720_default = -1;

    private static Context sContext;

    /**
     * Keeps the application context rather than the one passed in, so a caller's Activity is not
     * held by this static field.
     */
    public static void init(Context mCtx) {
        sContext = mCtx.getApplicationContext();
    }

    /**
     * Falls back to ContextProvider's app context when init was never called. Every resource
     * helper below goes through this method.
     */
    public static Context getContext() {
        if (sContext != null) {
        } else {
            init(ContextProvider.getAppContext());
        }
        return sContext;
    }

    /**
     * r代表 R.dimen.item_x
     *
     * @param r R.dimen.x
     * @return 缩放后的值
     */
    public static int getScaleWidth(int r) {
        // Resource IDs of 0 or below return 0 without a lookup. Otherwise the dimension is
        // truncated to int before scaling.
        return r <= 0 ? 0 : scaleWidth((int) getResources().getDimension(r));
    }

    public static int getScaleHeight(int r) {
        return r <= 0 ? 0 : scaleHeight((int) getResources().getDimension(r));
    }

    public static int scaleWidth(int mValue) {
        return Math.round(adpaterDensity(mValue) * mCurrentWidth / BASE_WIDTH);
    }

    public static int scaleHeight(int mValue) {
        return Math.round(adpaterDensity(mValue) * mCurrentHeight / BASE_HEIGHT);
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative values to the nearest whole pixel, e.g.
     * 10.6 gives 11.
     */
    private static int adpaterDensity(float mValue) {
        return (int) (0.5F + (mValue / BASE_DENSITY) * mCurrentDensity);
    }

    public static int getScreenWidth1280() {
        // Computed once. Later calls return the cached value even if resources change.
        if (screenWidth_1280_default == -1) {
            screenWidth_1280_default = scaleWidth(getDimensionPixelSize(R.dimen.dimen_1280dp));
        }
        return screenWidth_1280_default;
    }

    public static int getScreenWidth960() {
        if (screenWidth_960_default == -1) {
            screenWidth_960_default = scaleWidth(getDimensionPixelSize(R.dimen.dimen_960dp));
        }
        return screenWidth_960_default;
    }

    public static int getScreenHeight720() {
        if (screenHeight_720_default == -1) {
            screenHeight_720_default = scaleHeight(getDimensionPixelSize(R.dimen.dimen_720dp));
        }
        return screenHeight_720_default;
    }

    public static Resources getResources() {
        return LePlayerUtils.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }
    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        // As with getDimension below, IDs of 0 or below return 0 instead of throwing.
        return resId <= 0 ? 0 : getResources().getDimensionPixelSize(resId);
    }

    public static float getDimension(int resId) {
        return resId <= 0 ? 0 : getResources().getDimension(resId);
    }
}
