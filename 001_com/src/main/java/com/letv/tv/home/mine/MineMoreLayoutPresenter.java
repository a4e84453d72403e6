/*
 * Sets up the more-functions row on top of the list-line presenter. At init it fixes the row
 * height and card spacing, installs a focus-search hook and sets the row title. On every bind,
 * after the superclass bind, it assigns the holder's list adapter to the grid.
 */
package com.letv.tv.home.mine;

import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;
import com.letv.tv.home.template.card.MineMoreCardView;
import com.letv.tv.home.template.picker.LinePresenter;
import com.letv.tv.home.template.picker.ListLinePresenter;
import com.letv.tv.uidesign.widget.XRecyclerView;

public class MineMoreLayoutPresenter extends ListLinePresenter {

    private static final String TAG = "le_home";

    @Override
    protected void initRowViewHolder(LinePresenter.ViewHolder viewHolder) {
        super.initRowViewHolder(viewHolder);
        final ListLinePresenter.ViewHolder vh = (ListLinePresenter.ViewHolder) viewHolder;
        vh.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_87dp));
        vh.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(com.letv.tv.R.dimen.dimen_24dp));
        // The hook returns null for every direction and only logs when moving up from a
        // MineMoreCardView.
        vh.getGridView().setOnFocusSearchListener(new XRecyclerView.OnFocusSearchListener() {
            @Override
            public View onFocusSearch(View focused, int direction) {
                View next = null;
                if (direction == View.FOCUS_UP && focused instanceof MineMoreCardView) {
                    Logger.e(TAG, " fetchCollectData onGetData ");
                }
                return next;
            }
        });
        // The row title is a fixed string, not read from resources.
        vh.setTitle("\u66f4\u591a\u529f\u80fd");
    }

    @Override
    protected void bindRowData(LinePresenter.ViewHolder viewHolder, Object item, int index) {
        super.bindRowData(viewHolder, item, index);
        final ListLinePresenter.ViewHolder vh = (ListLinePresenter.ViewHolder) viewHolder;
        // The adapter is reassigned on each bind rather than once at init.
        vh.getGridView().setAdapter(vh.getListAdapter());
    }
}
