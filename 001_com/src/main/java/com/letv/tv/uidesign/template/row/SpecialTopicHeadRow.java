/*
 * Row of fixed type 10005 holding an img string given at construction.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.tv.uidesign.row.Row;

public class SpecialTopicHeadRow extends Row {
    public String img;

    public SpecialTopicHeadRow(String img) {
        super(10005);
        this.img = img;
    }

}
