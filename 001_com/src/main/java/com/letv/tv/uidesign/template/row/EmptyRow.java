package com.letv.tv.uidesign.template.row;

import com.letv.tv.uidesign.row.Row;

/**
 * Empty row without data
 */
public class EmptyRow extends Row {
    public EmptyRow() {
        // Fixed row type 10002, shared by no other row here; a renderer selects the empty layout
        // by this value.
        super(10002);
    }
}
