/*
 * List row fixed to a single grid row of 140dp height, with 24dp spacing both horizontally and
 * vertically. Clicks and reports come from CommonListRowLayoutPresenter.
 */
package com.letv.tv.detail.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010317LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRow(ListRowLayoutPresenter.ListRowViewHolder listRowVH) {
        super.configureRow(listRowVH);

        // Forces one row, so the cards are laid out in a single horizontal line.
        listRowVH.getGridView().setNumRows(1);
        listRowVH.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_140dp));
        listRowVH.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        // Vertical spacing is also set, though only one row is configured above.
        listRowVH.getGridView().setVerticalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
