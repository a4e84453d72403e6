package com.letv.tv2.plugin.widget;

import android.view.View;

/**
 * Told where the focus frame goes when the selection of a gallery row moves: the row, its id
 * (its Integer tag), the selected position and the selected item's rect on the screen.
 */
public interface FocusMoveListener {
    /**
     * Rect order is left, top, width, height, unlike SeriesCallback, which puts width and height
     * first.
     */
    void onFocusMoved(View view, int id, int position, int left, int top, int width, int height);
}
