/*
 * Sets the row style for one template: after the shared setup it forces a single tall row and sets
 * its height and the 24dp gaps.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

/**
 *
 * 采用样式
 * 标签名：021260
 */
public class T021260LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        super.configureRowViewHolder(viewHolder);
        // Same setup as the other single-row style but with a taller row, so the cards inside are
        // larger.
        viewHolder.getGridView().setNumRows(1);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_271dp));
        //横向间距 均24dp
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        viewHolder.getGridView().setVerticalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
