/*
 * List row that sets a 243dp grid height and 24dp spacing between items during initializeListRow.
 * Clicks and reporting come from CommonListRowLayoutPresenter.
 */
package com.letv.tv.home.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;

public class T01022101LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override
    protected void initializeListRow(ListRowViewHolder viewHolder) {
        super.initializeListRow(viewHolder);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_243dp));
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp));
    }

}
