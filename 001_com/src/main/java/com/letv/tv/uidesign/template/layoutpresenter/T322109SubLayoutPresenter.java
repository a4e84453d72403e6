/*
 * Configures a common list row drawn on a card background with 8dp top padding, holding a single
 * row of items 260dp high with 24dp spacing.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T322109SubLayoutPresenter extends CommonListRowLayoutPresenter {

    public T322109SubLayoutPresenter() {
        useCardBackground = true;
        paddingTopPx = ResUtils.getDimensionPixelSize(R.dimen.dimen_8dp);
    }

    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder vh) {
        super.configureRowViewHolder(vh);
        vh.getGridView().setNumRows(1);
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_260dp));
        // A fixed size lets the grid skip resizing itself when its adapter content changes.
        vh.getGridView().setHasFixedSize(true);
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
