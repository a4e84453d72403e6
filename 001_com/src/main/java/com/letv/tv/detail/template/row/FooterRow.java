/*
 * Footer row that always passes the fixed type 10003 to Row.
 */
package com.letv.tv.detail.template.row;

import com.letv.tv.uidesign.row.Row;

/**
 * 底部行
 */

public class FooterRow extends Row {
    public FooterRow() {
        super(10003);
    }
}
