package com.letv.tv2.plugin.widget;

/**
 * A gallery row of a wall that knows which of its items holds the focus.
 */
public interface FocusRectProvider {
    /**
     * Returns the index of the focused item within this row.
     */
    int getRealSelectedPostion();
}
