/*
 * Sizes the common poster row to dimen_169_33dp with dimen_24dp spacing and pushes the row title
 * down by dimen_36dp; clicks and reports are inherited.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.widget.RelativeLayout;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

public class T010444LayoutPresenter extends CommonListRowLayoutPresenter{
    @Override
    protected void configureRowViewHolder(ListRowViewHolder rowHolder) {
        super.configureRowViewHolder(rowHolder);
        rowHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_169_33dp));
        rowHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        // The title's params are changed in place, so the title's parent must give it
        // RelativeLayout params or the cast fails. The new margin takes effect on the title's next
        // layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rowHolder.getTitleView().getLayoutParams();
        params.topMargin = (int)ResUtils.getDimension(R.dimen.dimen_36dp);
    }
}
