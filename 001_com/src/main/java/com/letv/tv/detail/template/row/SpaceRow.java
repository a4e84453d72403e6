/*
 * Spacer row that always uses the fixed type 10001.
 */
package com.letv.tv.detail.template.row;

import com.letv.tv.uidesign.row.Row;

/**
 * 空间隔行
 */
public class SpaceRow extends Row {

    public SpaceRow() {
        super(10001);
    }

}
