/*
 * Row with no data, constructed with the fixed row type 10001.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.tv.uidesign.row.Row;

/**
 * Empty space row
 */
public class SpaceRow extends Row {
    public SpaceRow() {
        super(10001);
    }
}
