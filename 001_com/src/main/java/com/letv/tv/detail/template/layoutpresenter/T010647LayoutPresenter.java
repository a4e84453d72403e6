/*
 * Sizes a grid row for this template: after the inherited setup, the row height comes from
 * dimen_87dp and the horizontal spacing from dimen_24dp, in pixels.
 */
package com.letv.tv.detail.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010647LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRow(final ListRowLayoutPresenter.ListRowViewHolder vh) {
        super.configureRow(vh);
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_87dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
