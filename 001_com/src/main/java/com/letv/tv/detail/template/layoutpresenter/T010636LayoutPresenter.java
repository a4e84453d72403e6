/*
 * Sizes a grid row for this template and pushes every item down. The row height comes from
 * dimen_176dp and the horizontal spacing from dimen_49dp. A per-instance item decoration gives
 * each item a top offset of dimen_12dp.
 */
package com.letv.tv.detail.template.layoutpresenter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.tv.detail.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010636LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override
    protected void configureRow(ListRowLayoutPresenter.ListRowViewHolder holder) {
        super.configureRow(holder);
        holder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_176dp));
        holder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_49dp));
        // Removing before adding keeps one copy when the same grid is configured again.
        // RecyclerView sums offsets across decorations, so a duplicate would stack the top gap.
        holder.getGridView().removeItemDecoration(layoutItemDecoration);
        holder.getGridView().addItemDecoration(layoutItemDecoration);
    }

    private final RecyclerView.ItemDecoration layoutItemDecoration = new RecyclerView.ItemDecoration() {

        // getDimension returns a float, and this cast truncates it rather than rounding.
        final int topOffset = (int) ResUtils.getDimension(R.dimen.dimen_12dp);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The super call zeroes the rect, so only the top offset is set here.
            outRect.top = topOffset;
        }
    };
}
