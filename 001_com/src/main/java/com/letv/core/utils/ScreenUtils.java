package com.letv.core.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
        // The metrics are read once, at creation; later display changes are not seen.
        wm.getDefaultDisplay().getMetrics(mMetrics);
    }

    public static ScreenUtils getInstance() {
        // The field is volatile, so the double check never hands out a half-built instance. The
        // first call throws if ContextProvider.init has not run.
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
        // Integer product, then float divide: 100 on a 1280-wide screen is 128000 / 1920 = 66.67,
        // which rounds to 67.
        return Math.round(width * mMetrics.widthPixels / 1920f);
    }

    public int dp2px(float dp) {
        return (int) (dp * mMetrics.density + 0.5f);
    }

    /**
     * A height of the 1080-line design, scaled to this screen's height.
     */
    public int scaleHeight(int height) {
        // 100 on a 720-line screen is 72000 / 1080 = 66.67, which rounds to 67.
        return Math.round(height * mMetrics.heightPixels / 1080f);
    }

    /**
     * A text size of the 1080-line design, scaled to this screen's height.
     */
    public int scaleTextSize(int size) {
        return scaleHeight(size);
    }

    /**
     * Scales the padding of a group laid out for the 1080-line design, and the sizes and margins
     * of its children, to this screen.
     */
    public void scaleViewGroup(ViewGroup group) {
        // Only direct children are scaled; grandchildren keep their sizes.
        scaleView(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            scaleView(group.getChildAt(i));
        }
    }

    private void scaleView(View view) {
        // All four paddings scale by height, left and right included.
        view.setPadding(scaleHeight(view.getPaddingLeft()), scaleHeight(view.getPaddingTop()),
                scaleHeight(view.getPaddingRight()), scaleHeight(view.getPaddingBottom()));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Only positive sizes are scaled: MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as they
        // are.
        if (lp.width > 0) {
            lp.width = scaleHeight(lp.width);
        }
        if (lp.height > 0) {
            lp.height = scaleHeight(lp.height);
        }
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.setMargins(scaleHeight(mlp.leftMargin), scaleHeight(mlp.topMargin),
                    scaleHeight(mlp.rightMargin), scaleHeight(mlp.bottomMargin));
        }
    }

    /** A dimension resource, scaled as {@link #scaleWidth(int)} scales a width. */
    public int getScaleWidth(int dimenId) {
        // An id of 0 or below gives 0 with no lookup. getDimension returns pixels, which are then
        // scaled by width.
        return dimenId <= 0 ? 0 : scaleWidth((int) ContextProvider.getApplicationContext().getResources().getDimension(dimenId));
    }
}
