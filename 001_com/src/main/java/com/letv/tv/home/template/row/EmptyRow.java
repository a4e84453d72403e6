/*
 * Row of item type 10002 holding an optional tip; RowFactory returns it for templates it cannot
 * show.
 */
package com.letv.tv.home.template.row;

import com.letv.tv.uidesign.row.Row;

public class EmptyRow extends Row {

    public String emptyTip;

    public EmptyRow() {
        // The no-argument form leaves the tip null.
        this(null);
    }

    public EmptyRow(String emptyTip) {
        super(10002);
        this.emptyTip = emptyTip;
    }
}
