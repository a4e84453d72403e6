/*
 * Row carrying only a caller-supplied item type, with no data attached.
 */
package com.letv.tv.home.template.row;

import com.letv.tv.uidesign.row.Row;

public class ItemTypeRow extends Row {

    public ItemTypeRow(int itemType) {
        super(itemType);
    }
}
