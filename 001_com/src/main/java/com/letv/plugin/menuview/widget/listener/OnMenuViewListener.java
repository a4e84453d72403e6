/*
 * Callbacks from a menu view: selection reports the item's position, size and margins, and clicks
 * report its item and rank ids.
 */
package com.letv.plugin.menuview.widget.listener;

public interface OnMenuViewListener {

    /**
     * Callback interface selected item
     * 
     */
    void onMenuViewItemSelected(float x, float y, int itemId, int rankId, int width, int height, int marginLeft, int marginTop);

    /**
     * Clicked callback interface
     * 
     */
    void onMenuViewItemClicked(int itemId, int rankId);
}
