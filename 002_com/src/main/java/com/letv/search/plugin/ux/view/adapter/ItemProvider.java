/*
 * Describes cells for a span-based list. Subclasses supply the count, the view for each position
 * and the cell size, while this class holds the column and row spans plus the padding.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;

/**
 * 项目提供者
 */
public abstract class ItemProvider {

    protected int columnSpan = 2;
    protected int rowSpan = 2;
    /**
     * Read from the global context when the object is built, so ContextHolder must already hold a
     * context; setPadding can override the value afterwards.
     */
    protected int padding = (int) ContextHolder.getContext().getResources().getDimension(R.dimen.dp_10);


    public ItemProvider(int columnSpan, int rowSpan) {
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
    }

    public abstract int getCount();

    public abstract View createView(int position);

    public abstract int getWidth();

    final void setPadding(int padding) {
        this.padding = padding;
    }

    public abstract int getHeight();

    public final int getColumnSpan() {
        return columnSpan;
    }

    public final int getRowSpan() {
        return rowSpan;
    }

    public final int getPadding() {
        return padding;
    }
}
