/*
 * Configures a common list row without a title, with content-sized rows and 24dp horizontal
 * spacing, set after the parent's setup so these values take precedence.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T322106LayoutPresenter extends CommonListRowLayoutPresenter {

    public T322106LayoutPresenter() {
        showTitle = false;
    }

    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder vh) {
        super.configureRowViewHolder(vh);
        // -2: wrap content
        vh.getGridView().setRowHeight(-2);
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
