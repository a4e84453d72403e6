package com.letv.wheel.widget;

/**
 * The screen behind a {@link MenuView}: the value picked in a column, where the selection frame
 * goes, and when the current wheel is at its top or bottom.
 */
public interface MenuCallback {
    void onItemSelected(int item, int column);

    /**
     * Order is x, y, then width and height, unlike SeriesCallback.
     */
    void onSelectionMoved(int x, int y, int width, int height);

    void onMenuAtTop();

    void onMenuAtBottom();
}
