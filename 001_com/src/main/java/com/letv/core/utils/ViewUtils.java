package com.letv.core.utils;

import android.view.View;

import com.letv.core.view.AbsFocusView;

/**
 * View lookups of the older search screens.
 */
public final class ViewUtils {

    /**
     * Static lookups only, so the class is never instantiated.
     */
    private ViewUtils() {
    }

    /** The focus frame of the screen that holds the view, or null. */
    public static AbsFocusView findFocusView(View view) {
        return FocusViewUtil.findFocusViewOfContainer(view);
    }
}
