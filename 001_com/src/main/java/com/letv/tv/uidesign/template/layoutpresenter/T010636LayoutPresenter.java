/*
 * Sets the row style for one template: after the shared setup it fixes the grid's row height and
 * horizontal spacing, then adds a decoration that puts a gap above every item.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

/**
 *
 * 采用样式
 * 标签名：T010636
 */
public class T010636LayoutPresenter extends CommonListRowLayoutPresenter {
    /**
     * Kept in a field so the same instance can be removed and added again on each configure call.
     */
    private final RecyclerView.ItemDecoration layoutItemDecoration = new RecyclerView.ItemDecoration() {
        //行间距12
        final int topOffset = (int) ResUtils.getDimension(R.dimen.dimen_12dp);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the top side is set. The base call leaves the other sides at zero, so each item
            // gets the row gap above it and nothing else.
            outRect.top = topOffset;
        }
    };

    @Override
    protected void configureRowViewHolder(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        super.configureRowViewHolder(viewHolder);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_176dp));
        //横向间距49
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_49dp));
        // Removing before adding stops a second copy from stacking when the same holder is
        // configured again, which would double the top gap.
        viewHolder.getGridView().removeItemDecoration(layoutItemDecoration);
        viewHolder.getGridView().addItemDecoration(layoutItemDecoration);
    }
}
