/*
 * Row that pairs a caller-given type with a required HorizontalListAdapter, fixed once at
 * construction and never replaced.
 */
package com.letv.tv.detail.template.row;

import com.letv.tv.detail.template.card.HorizontalListAdapter;
import com.letv.tv.uidesign.row.Row;

public class HorizontalListRow extends Row {

    private final HorizontalListAdapter mAdapter;

    /**
     * HorizontalListRow 使用的 adapter
     */
    public final HorizontalListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 构造一个 HorizontalListRow 类
     *
     * @param adapter 使用的 HorizontalListAdapter 对象
     */
    public HorizontalListRow(int type, HorizontalListAdapter adapter) {
        super(type);
        this.mAdapter = adapter;
        // The null check runs after assignment, so a null adapter fails construction with
        // IllegalArgumentException instead of surfacing later through getAdapter.
        if (this.mAdapter == null) {
            throw new IllegalArgumentException("HorizontalListAdapter cannot be null");
        }
    }
}
