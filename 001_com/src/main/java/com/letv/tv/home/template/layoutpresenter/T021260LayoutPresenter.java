/*
 * Turns the inherited grid into two rows of the tallest row height used by these presenters, with
 * equal horizontal and vertical item gaps.
 */
package com.letv.tv.home.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T021260LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override protected void setupGridView(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        super.setupGridView(viewHolder);
        // The vertical spacing set below separates the two rows, so the block is two 271dp rows
        // plus one 24dp gap high.
        viewHolder.getGridView().setNumRows(2);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_271dp));
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp));
        viewHolder.getGridView().setVerticalSpacing(ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp));
    }
}
