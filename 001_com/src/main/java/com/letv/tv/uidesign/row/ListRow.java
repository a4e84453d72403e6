/*
 * A row made of an optional header, an item type kept by the Row base, and a required
 * ArrayListDataAdapter for its items; a null adapter throws at construction, so getAdapter never
 * returns null.
 */
package com.letv.tv.uidesign.row;

import com.letv.tv.uidesign.adapter.ArrayListDataAdapter;
import com.letv.tv.uidesign.model.RowHeaderItem;

public class ListRow extends Row {
    private final ArrayListDataAdapter mAdapter;

    public ListRow(ArrayListDataAdapter adapter, int itemType) {
        this(null, adapter, itemType);
    }

    public ListRow(RowHeaderItem header, ArrayListDataAdapter adapter, int itemType) {
        super(header, itemType);
        if (adapter == null) {
            throw new IllegalArgumentException("ArrayListAdapter cannot be null");
        }
        mAdapter = adapter;
    }

    /**
     * Returns the {@link ArrayListDataAdapter} for this row.
     */
    public final ArrayListDataAdapter getAdapter() {
        return mAdapter;
    }
}
