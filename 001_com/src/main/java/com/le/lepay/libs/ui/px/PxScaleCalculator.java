package com.le.lepay.libs.ui.px;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.le.lepay.libs.ui.AppContextProvider;

/**
 * Rescales pixel sizes laid out for a 1920x1080 screen to the pixels of the current display,
 * whatever its density.
 */
public class PxScaleCalculator {
    private static final float BASE_WIDTH = 1920;
    private static final float BASE_HEIGHT = 1080;
    private static PxScaleCalculator sInstance;
    private final float widthRatio;
    private final float heightRatio;

    private PxScaleCalculator(DisplayMetrics dm) {
        // Portrait screens count as landscape, so width is always the longer side.
        int width = Math.max(dm.widthPixels, dm.heightPixels);
        int height = Math.min(dm.widthPixels, dm.heightPixels);
        // Example: 1280x720 gives ratios of 0.667 each, so 40 px becomes Math.round(26.67) = 27.
        widthRatio = width / BASE_WIDTH;
        heightRatio = height / BASE_HEIGHT;
    }

    public static synchronized PxScaleCalculator getInstance() {
        if (sInstance == null) {
            // The ratios are computed once from the first display metrics. Later display changes
            // do not update them.
            sInstance = new PxScaleCalculator(AppContextProvider.getApplicationContext().getResources().getDisplayMetrics());
        }
        return sInstance;
    }

    /**
     * Scales positive sizes, margins and paddings; MATCH_PARENT and WRAP_CONTENT stay.
     */
    public void scaleView(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and stay as they are; 0 stays
            // 0.
            if (params.width > 0) {
                params.width = scaleWidth(params.width);
            }
            if (params.height > 0) {
                params.height = scaleHeight(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                // Left and right use the width ratio, top and bottom the height ratio. Calling
                // scaleView again on the same view scales it again.
                margins.setMargins(scaleWidth(margins.leftMargin), scaleHeight(margins.topMargin),
                        scaleWidth(margins.rightMargin), scaleHeight(margins.bottomMargin));
            }
        }
        view.setPadding(scaleWidth(view.getPaddingLeft()), scaleHeight(view.getPaddingTop()),
                scaleWidth(view.getPaddingRight()), scaleHeight(view.getPaddingBottom()));
    }

    public int scaleWidth(int width) {
        return Math.round(width * widthRatio);
    }

    public int scaleHeight(int height) {
        return Math.round(height * heightRatio);
    }
}
