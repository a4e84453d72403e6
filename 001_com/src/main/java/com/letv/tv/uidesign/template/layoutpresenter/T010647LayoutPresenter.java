/*
 * Sets the row style for one template: after the shared setup it sets a short row height and 24dp
 * horizontal spacing.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

/**
 *
 * 采用样式
 * 标签名：T010647
 */
public class T010647LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        super.configureRowViewHolder(viewHolder);
        // This row height is the smallest among the row styles here.
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_87dp));
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
