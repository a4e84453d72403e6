/*
 * Row whose type is just the number passed by the caller.
 */
package com.letv.tv.detail.template.row;

import com.letv.tv.uidesign.row.Row;

/**
 * 基本类型的行
 */

public class ItemTypeRow extends Row {
    public ItemTypeRow(int type) {
        super(type);
    }
}
