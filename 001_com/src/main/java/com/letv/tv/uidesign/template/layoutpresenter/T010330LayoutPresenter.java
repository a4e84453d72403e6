/*
 * Sizes the common poster row to dimen_208dp with dimen_24dp spacing and marks the grid as
 * fixed-size. Changes to the adapter's content then do not relayout the grid itself.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

public class T010330LayoutPresenter extends CommonListRowLayoutPresenter{
    @Override
    protected void configureRowViewHolder(ListRowViewHolder rowHolder) {
        super.configureRowViewHolder(rowHolder);
        rowHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_208dp));
        rowHolder.getGridView().setHasFixedSize(true);
        rowHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
