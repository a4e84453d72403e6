/*
 * Declares a row of type code 32 that holds the same pair as the head row, a header model and a
 * click listener. Both are set in the constructor and exposed as public fields.
 */
package com.letv.tv.detail.template.row;

import com.letv.core.model.ItemHeaderModel;
import com.letv.tv.detail.listener.DetailViewClickListener;
import com.letv.tv.uidesign.row.Row;

public class DetailSelectionListRow extends Row {
    public ItemHeaderModel mVerticalDetailModel;
    public DetailViewClickListener mDetailViewClickListener;

    public DetailSelectionListRow(ItemHeaderModel verticalDetailModel,
            DetailViewClickListener detailViewClickListener) {
        super(32);
        this.mVerticalDetailModel = verticalDetailModel;
        this.mDetailViewClickListener = detailViewClickListener;
    }
}
