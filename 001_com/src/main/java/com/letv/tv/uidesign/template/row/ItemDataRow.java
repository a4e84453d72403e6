/*
 * Row pairing a caller-chosen row type with a TemplateContentResult kept in a public mutable
 * field, which is not null-checked.
 */
package com.letv.tv.uidesign.template.row;

import com.letv.core.model.TemplateContentResult;
import com.letv.tv.uidesign.row.Row;

public class ItemDataRow extends Row {
    public TemplateContentResult result;

    public ItemDataRow(TemplateContentResult result, int rowType) {
        super(rowType);
        this.result = result;
    }

}
