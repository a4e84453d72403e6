/*
 * Row with fixed item type 10003 and no data of its own.
 */
package com.letv.tv.home.template.row;

import com.letv.tv.uidesign.row.Row;

public class FooterRow extends Row {

    public FooterRow() {
        super(10003);
    }

}
