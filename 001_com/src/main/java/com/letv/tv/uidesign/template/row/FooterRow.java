/*
 * Row of fixed type 10003 carrying a jump string given at construction.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.tv.uidesign.row.Row;

public class FooterRow extends Row {
    public String jump;

    public FooterRow(String jump) {
        super(10003);
        this.jump = jump;
    }

}
