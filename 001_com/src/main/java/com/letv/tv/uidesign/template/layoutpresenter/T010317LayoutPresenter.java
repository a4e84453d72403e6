/*
 * Restricts the common poster row's grid to a single row that is dimen_166dp high, with dimen_24dp
 * horizontal spacing; clicks and reports are inherited.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

public class T010317LayoutPresenter extends CommonListRowLayoutPresenter{
    @Override
    protected void configureRowViewHolder(ListRowViewHolder rowHolder) {
        super.configureRowViewHolder(rowHolder);
        rowHolder.getGridView().setNumRows(1);
        rowHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_166dp));
        rowHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
