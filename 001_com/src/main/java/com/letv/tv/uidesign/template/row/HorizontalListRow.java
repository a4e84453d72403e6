/*
 * Row that wraps a HorizontalListAdapter under a caller-chosen row type. The constructor throws
 * IllegalArgumentException for a null adapter, so any instance that gets built returns a non-null
 * adapter from getAdapter.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.tv.uidesign.row.Row;
import com.letv.tv.uidesign.template.card.HorizontalListAdapter;

public class HorizontalListRow extends Row {
    private final HorizontalListAdapter mAdapter;

    public final HorizontalListAdapter getAdapter() {
        return mAdapter;
    }

    public HorizontalListRow(int type, HorizontalListAdapter adapter) {
        super(type);
        mAdapter = adapter;

        if (mAdapter == null) {
            throw new IllegalArgumentException("HorizontalListAdapter cannot be null");
        }
    }


}
