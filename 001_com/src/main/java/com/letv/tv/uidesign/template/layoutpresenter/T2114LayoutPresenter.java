/*
 * Configures a common list row with a 160dp row height and 24dp horizontal spacing, applied after
 * the parent's setup so these values replace any it set.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T2114LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder vh) {
        super.configureRowViewHolder(vh);
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_160dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
