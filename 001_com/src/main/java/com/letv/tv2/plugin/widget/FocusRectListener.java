package com.letv.tv2.plugin.widget;

import android.view.View;

/**
 * Told where the focus frame goes when the focus moves inside a focus scroll view: the focused
 * view and its rect on the screen.
 */
public interface FocusRectListener {
    /**
     * Same order as FocusMoveListener: left and top, then width and height.
     */
    void onFocusRectChanged(View view, int left, int top, int width, int height);
}
