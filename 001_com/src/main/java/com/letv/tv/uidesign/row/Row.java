/*
 * Holds a row's fixed item type and optional header item; the title is read through the header and
 * is null when there is none, and the description defaults to an empty string that subclasses may
 * override.
 */
package com.letv.tv.uidesign.row;

import com.letv.tv.uidesign.model.RowHeaderItem;

public class Row {
    private final int mItemType;
    private RowHeaderItem mHeaderItem;

    public Row(int itemType) {
        mItemType = itemType;
    }

    public Row(RowHeaderItem header, int itemType) {
        mItemType = itemType;
        mHeaderItem = header;
    }

    public final int getItemType() {
        return mItemType;
    }

    public final RowHeaderItem getHeaderItem() {
        return mHeaderItem;
    }

    public String getHeaderTitle() {
        return mHeaderItem == null ? null : mHeaderItem.getRowTitle();
    }

    public String getRowDescription() {
        return "";
    }

}
