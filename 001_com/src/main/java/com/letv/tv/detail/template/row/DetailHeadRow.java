/*
 * Declares a row of type code 31 that holds a header model and a click listener. Both are set once
 * in the constructor and exposed as public fields for whatever binds the row.
 */
package com.letv.tv.detail.template.row;

import com.letv.core.model.ItemHeaderModel;
import com.letv.tv.detail.listener.DetailViewClickListener;
import com.letv.tv.uidesign.row.Row;

public class DetailHeadRow extends Row {
    public ItemHeaderModel mVerticalDetailModel;
    public DetailViewClickListener mDetailViewClickListener;

    public DetailHeadRow(ItemHeaderModel verticalDetailModel, DetailViewClickListener detailViewClickListener) {
        super(31);
        this.mVerticalDetailModel = verticalDetailModel;
        this.mDetailViewClickListener = detailViewClickListener;
    }
}
