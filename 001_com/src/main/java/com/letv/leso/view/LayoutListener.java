package com.letv.leso.view;

import android.widget.TextView;

/**
 * Hears that a text view finished a layout pass, when its lines are known.
 */
public interface LayoutListener {
    /**
     * Called after layout, so the view's getLineCount() is meaningful at that point.
     */
    void onLineCountChecked(TextView view);
}
