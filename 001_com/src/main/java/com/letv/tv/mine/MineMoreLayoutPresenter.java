/*
 * Row presenter for the "more" section. When a row view holder is set up, it sizes the grid's row
 * height and spacing from dimension resources, sets the row title from a string resource and adds
 * a focus-search listener. Binding a row then attaches the holder's list adapter to the grid.
 */
package com.letv.tv.mine;

import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;
import com.letv.tv.uidesign.card.MineMoreCardView;
import com.letv.tv.uidesign.template.picker.LinePresenter;
import com.letv.tv.uidesign.template.picker.ListLinePresenter;

public class MineMoreLayoutPresenter extends ListLinePresenter {
    private static final String TAG = "MineMoreLayoutPresenter";

    @Override
    protected void initializeRowViewHolder(LinePresenter.ViewHolder viewHolder) {
        super.initializeRowViewHolder(viewHolder);
        ListLinePresenter.ViewHolder vh = (ListLinePresenter.ViewHolder) viewHolder;
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_106_67dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp));
        // Moving focus up from a MineMoreCardView only writes a log line; the listener returns
        // null in every case.
        vh.getGridView().setOnFocusSearchListener((focused, direction) -> {
            if (direction == View.FOCUS_UP && focused instanceof MineMoreCardView) {
                Logger.e(TAG, " fetchCollectData onGetData ");
            }
            return null;
        });
        vh.setTitle(ResUtils.getString(R.string.le_home_mine_more));
    }

    @Override
    protected void bindRow(LinePresenter.ViewHolder viewHolder, Object item, int position) {
        super.bindRow(viewHolder, item, position);
        ListLinePresenter.ViewHolder vh = (ListLinePresenter.ViewHolder) viewHolder;
        // Runs after super.bindRow, so the grid receives the list adapter as the holder holds it
        // once the base bind has finished.
        vh.getGridView().setAdapter(vh.getListAdapter());
    }
}
