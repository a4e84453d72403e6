/*
 * Row with no data, constructed with the fixed row type 10004.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.tv.uidesign.row.Row;

public class PageFooterRow extends Row {
    public PageFooterRow() {
        super(10004);
    }
}
