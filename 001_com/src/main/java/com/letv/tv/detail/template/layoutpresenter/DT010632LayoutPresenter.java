/*
 * List row layout presenter that reuses the common list row configuration. After the superclass
 * setup, it sets the grid row height from the 271dp dimension and the horizontal item spacing from
 * 24dp.
 */
package com.letv.tv.detail.template.layoutpresenter;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;
import com.letv.tv.uidesign.template.layoutpresenter.CommonListRowLayoutPresenter;


public class DT010632LayoutPresenter extends CommonListRowLayoutPresenter {


    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder holder) {
        super.configureRowViewHolder(holder);
        holder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_271dp));
        holder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
