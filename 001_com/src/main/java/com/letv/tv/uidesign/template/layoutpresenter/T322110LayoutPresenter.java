/*
 * Sets up a list-row layout as one horizontal line with no title. The base holder setup runs
 * first; then the grid gets a single row, content-sized height and 24dp spacing both ways.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.view.ViewGroup;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T322110LayoutPresenter extends CommonListRowLayoutPresenter {

    public T322110LayoutPresenter() {
        // Set in the constructor, so the flag is already false before any holder is configured.
        showTitle = false;
    }

    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder holder) {
        super.configureRowViewHolder(holder);
        holder.getGridView().setNumRows(1);
        holder.getGridView().setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        holder.getGridView().setVerticalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
    }
}
