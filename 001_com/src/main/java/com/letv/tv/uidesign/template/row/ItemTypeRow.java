/*
 * Row whose only content is the row type passed in.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.tv.uidesign.row.Row;

/**
 * ItemTypeRow, 没有数据源，只决定type
 */
public class ItemTypeRow extends Row {
    public ItemTypeRow(int type) {
        super(type);
    }
}
