package com.letv.tv.uidesign.view;

/**
 * Receives selection changes of an item widget.
 */
public interface OnSelectedListener {

    /**
     * called when item widget has been selected or unselected.
     *
     * @param selected whether or not the item has been selected
     */
    void onSelected(boolean selected);

}
