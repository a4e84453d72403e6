/*
 * List row configured with a 160dp row height and 24dp horizontal spacing. Click reporting and
 * page opening are inherited from CommonListRowLayoutPresenter.
 */
package com.letv.tv.detail.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010229LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRow(ListRowLayoutPresenter.ListRowViewHolder listRowVH) {
        // super runs before the sizes are applied.
        super.configureRow(listRowVH);
        listRowVH.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_160dp));
        listRowVH.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
