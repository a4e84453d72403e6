/*
 * Configures a common list row with the title turned off and a focusable grid that has a 243dp row
 * height, 24dp spacing and an item alignment offset of 5 percent.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T322102LayoutPresenter extends CommonListRowLayoutPresenter {

    public T322102LayoutPresenter() {
        super(true);
        showTitle = false;
    }

    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder vh) {
        // super runs first, so the settings below take precedence over the shared setup.
        super.configureRowViewHolder(vh);
        vh.getGridView().setFocusable(true);
        vh.getGridView().setFocusableInTouchMode(true);
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_243dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        vh.getGridView().setItemAlignmentOffsetPercent(5);
    }
}
