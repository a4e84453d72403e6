/*
 * Row of type 10002 for missing content, holding an optional tip that may be null.
 */
package com.letv.tv.detail.template.row;

import com.letv.tv.uidesign.row.Row;

/**
 * 无内容时显示的行
 */

public class EmptyRow extends Row {
    public String emptyTip;

    public EmptyRow() {
        this(null);
    }

    public EmptyRow(String emptyTip) {
        super(10002);
        this.emptyTip = emptyTip;
    }
}
