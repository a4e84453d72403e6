package com.letv.plugin.menuview.widget.listener;

/**
 * Told where the selected column of a MenuView stands on the screen, and which entry of which
 * column OK chose.
 */
public interface MenuSelectListener {

    /**
     * left, top, width and height place the selected column; index and column name its entry.
     */
    void onPositionChanged(int left, int top, int width, int height, int index, int column);

    void onItemClick(int index, int column);
}
