package com.letv.tv.home.template.row;

import com.letv.tv.home.template.card.HorizontalListAdapter;
import com.letv.tv.uidesign.row.Row;

/**
 * The {@link HorizontalListRow} is a {@link Row} with a
 * {@link com.letv.tv.home.template.card.HorizontalListAdapter} as its
 * underlying adapter in order to be "Row in Row".
 */
public class HorizontalListRow extends Row {
    private final HorizontalListAdapter mAdapter;

    /**
     * Get Adapter of Horizontal List
     *
     * @return {@link HorizontalListAdapter}
     */
    public final HorizontalListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The adapter is required; a null adapter throws IllegalArgumentException.
     */
    public HorizontalListRow(int itemType, HorizontalListAdapter adapter) {
        super(itemType);
        mAdapter = adapter;
        // The check runs after super(itemType), so the row is already built when a null adapter is
        // rejected.
        if (mAdapter == null) {
            throw new IllegalArgumentException("HorizontalListAdapter cannot be null");
        }
    }
}
