/*
 * Reuses the base grid configuration and then overrides only the row height and the horizontal
 * spacing between items; every other grid setting stays as inherited.
 */
package com.letv.tv.home.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010444LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override protected void setupGridView(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        super.setupGridView(viewHolder);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_133dp));
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp));
    }
}
