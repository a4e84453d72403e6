package com.letv.leso.view;

/**
 * Hears that a text view finished a layout pass, when its lines are known.
 */
public interface LayoutListener {
    void onLayoutFinished(LayoutedTextView view);
}
