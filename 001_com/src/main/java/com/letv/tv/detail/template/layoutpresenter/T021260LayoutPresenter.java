/*
 * Configures a two-row grid for this template. After the inherited setup, each row is dimen_271dp
 * high, and both horizontal and vertical item spacing use dimen_24dp, converted to pixels.
 */
package com.letv.tv.detail.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T021260LayoutPresenter extends CommonListRowLayoutPresenter {
    @Override
    protected void configureRow(final ListRowLayoutPresenter.ListRowViewHolder vh) {
        super.configureRow(vh);
        vh.getGridView().setNumRows(2);
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_271dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        vh.getGridView().setVerticalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
