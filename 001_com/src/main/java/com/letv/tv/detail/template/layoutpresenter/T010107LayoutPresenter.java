/*
 * List row sized by the 160dp dimension resource for its row height. Click handling and reporting
 * come unchanged from CommonListRowLayoutPresenter.
 */
package com.letv.tv.detail.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010107LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRow(ListRowLayoutPresenter.ListRowViewHolder listRowVH) {
        // super runs first, so the base hook's settings come before this height.
        super.configureRow(listRowVH);

        listRowVH.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_160dp));
    }
}
