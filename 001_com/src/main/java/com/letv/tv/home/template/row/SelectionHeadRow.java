/*
 * Row of fixed item type 21 that holds a list of template results.
 */
package com.letv.tv.home.template.row;

import com.letv.tv.home.data.model.TemplateContentResult;
import com.letv.tv.uidesign.row.Row;

import java.util.ArrayList;
import java.util.List;

public class SelectionHeadRow extends Row {

    public final List<TemplateContentResult> dataList;

    public SelectionHeadRow(List<TemplateContentResult> dataList) {
        super(21);

        // A null argument becomes a new empty list, so dataList is never null.
        this.dataList = dataList == null ? new ArrayList<TemplateContentResult>() : dataList;
    }
}
