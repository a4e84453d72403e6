/*
 * List row whose grid height is set to 160dp during initializeListRow; the rest of its behaviour
 * comes from CommonListRowLayoutPresenter.
 */
package com.letv.tv.home.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;

public class T010107LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override
    protected void initializeListRow(ListRowViewHolder viewHolder) {
        super.initializeListRow(viewHolder);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_160dp));
    }

}
