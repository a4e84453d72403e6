/*
 * Sizes a grid row for this template: after the inherited setup, the row height comes from
 * dimen_200dp and the horizontal item spacing from dimen_24dp, both converted to pixels.
 */
package com.letv.tv.detail.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010330LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override
    protected void configureRow(ListRowLayoutPresenter.ListRowViewHolder holder) {
        super.configureRow(holder);
        holder.getGridView()
                .setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_200dp));
        holder.getGridView()
                .setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
