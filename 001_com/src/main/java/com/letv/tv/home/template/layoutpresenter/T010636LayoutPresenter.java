/*
 * Sets up the inherited grid with a fixed row height and a wider horizontal gap, and attaches an
 * item decoration that pushes each item down by a fixed top inset.
 */
package com.letv.tv.home.template.layoutpresenter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;
import com.letv.tv.uidesign.presenter.ListRowLayoutPresenter;

public class T010636LayoutPresenter extends CommonListRowLayoutPresenter {

    @Override protected void setupGridView(ListRowLayoutPresenter.ListRowViewHolder viewHolder) {
        super.setupGridView(viewHolder);
        viewHolder.getGridView().setRowHeight(ResUtils.getDimensionPixelSize(R.dimen.dimen_176dp));
        viewHolder.getGridView().setHorizontalSpacing(ResUtils.getDimensionPixelSize(R.dimen.dimen_49dp));
        // Removing before adding keeps one copy on a grid that is set up again; RecyclerView sums
        // insets from all decorations, so two copies would give a 24dp top offset instead of 12dp.
        viewHolder.getGridView().removeItemDecoration(layoutItemDecoration);
        viewHolder.getGridView().addItemDecoration(layoutItemDecoration);
    }

    /**
     * One instance is shared by every grid this presenter sets up; the offset is read once, when
     * the presenter is constructed.
     */
    private final RecyclerView.ItemDecoration layoutItemDecoration
            = new RecyclerView.ItemDecoration() {
        final int rowTopOffset = (int) ResUtils.getDimension(R.dimen.dimen_12dp);

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(rect, view, parent, state);
            // Only the top edge is set; the base call leaves the other edges at zero, so items
            // gain space above them and nowhere else.
            rect.top = rowTopOffset;
        }
    };
}
