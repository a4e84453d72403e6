/*
 * Declares a row of type code 10006 that carries no data of its own.
 */
package com.letv.tv.detail.template.row;

import com.letv.tv.uidesign.row.Row;

public class DFooterRow extends Row {
    public DFooterRow() {
        super(10006);
    }
}
