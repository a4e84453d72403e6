/*
 * Configures a common list row with no title and a single row of items 66.67dp high with 24dp
 * spacing, applied after the parent's setup so these values win.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T322108LayoutPresenter extends CommonListRowLayoutPresenter {

    public T322108LayoutPresenter() {
        showTitle = false;
    }

    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder vh) {
        super.configureRowViewHolder(vh);
        vh.getGridView().setNumRows(1);
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_66_67dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
