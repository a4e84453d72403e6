/*
 * Configures the common poster row with a dimen_160dp row height and dimen_24dp horizontal spacing
 * between cards, and keeps the inherited click handling and reports.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

public class T010229LayoutPresenter extends CommonListRowLayoutPresenter{
    @Override
    protected void configureRowViewHolder(ListRowViewHolder rowHolder) {
        super.configureRowViewHolder(rowHolder);
        rowHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_160dp));
        rowHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
