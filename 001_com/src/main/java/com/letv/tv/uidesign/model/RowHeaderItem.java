package com.letv.tv.uidesign.model;

/**
 * Header of a template row: the row title shown above its cards.
 */
public class RowHeaderItem {
    /**
     * Set once, so the row title cannot change after construction.
     */
    private final String mRowTitle;

    public RowHeaderItem(String rowTitle) {
        mRowTitle = rowTitle;
    }

    public final String getRowTitle() {
        return mRowTitle;
    }
}
