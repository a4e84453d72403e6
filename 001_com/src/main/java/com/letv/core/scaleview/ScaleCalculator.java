package com.letv.core.scaleview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Scales design sizes (1920x1080) to the screen through ScreenAdapter, for the views and sizes
 * the older search screens lay out in code: a view's size, margins and padding, and its
 * children's.
 */
public final class ScaleCalculator {

    private static final ScaleCalculator INSTANCE = new ScaleCalculator();

    private ScaleCalculator() {
    }

    public static ScaleCalculator getInstance() {
        init();
        return INSTANCE;
    }

    public static void init() {
        ScreenAdapter.getInstance();
    }

    public static int scale(int size) {
        return ScreenAdapter.scale(size);
    }

    /**
     * scaleSize, scaleWidth and scaleHeight all apply the same factor as scale; there is no
     * separate factor for width or height.
     */
    public static int scaleSize(int size) {
        return scale(size);
    }

    public static int scaleWidth(int width) {
        return scale(width);
    }

    public static int scaleHeight(int height) {
        return scale(height);
    }

    /**
     * Scales in place and is not idempotent: a second call on the same view scales the already
     * scaled values again.
     */
    public static void scaleView(View view) {
        if (view == null) {
            return;
        }
        init();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are left
            // unchanged.
            if (params.width > 0) {
                params.width = scale(params.width);
            }
            if (params.height > 0) {
                params.height = scale(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scale(margins.leftMargin), scale(margins.topMargin),
                        scale(margins.rightMargin), scale(margins.bottomMargin));
            }
        }
        // Padding is scaled even when the view has no layout params.
        view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()),
                scale(view.getPaddingRight()), scale(view.getPaddingBottom()));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recurses into every child, so scaling a parent and then one of its children scales
            // that child twice.
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }
}
