/*
 * Sets the row style for one template: after the shared setup it fixes the grid's row height and
 * horizontal spacing, with no extra decoration.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

/**
 *
 * 采用样式
 * 标签名：T010643
 */
public class T010643LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        super.configureRowViewHolder(viewHolder);
        //行高
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_140dp));
        // The 24dp gap between items matches the other row styles here; only the row height
        // differs.
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
