/*
 * Configures the shared list-row grid as one row of fixed height, with equal horizontal and
 * vertical gaps between items, on top of the base class's setup.
 */
package com.letv.tv.home.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010317LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override protected void setupGridView(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        // The base setup runs first, so each setting below comes after it and takes precedence
        // over any matching setting it makes.
        super.setupGridView(viewHolder);
        viewHolder.getGridView().setNumRows(1);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_140dp));
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp));
        viewHolder.getGridView().setVerticalSpacing(ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp));
    }
}
