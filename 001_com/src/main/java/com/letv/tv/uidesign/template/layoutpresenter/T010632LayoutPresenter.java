/*
 * Turns the common poster row into a plain horizontal list. The grid's layout manager is replaced
 * by a horizontal LinearLayoutManager, and an item decoration spaces the cards; the inherited
 * click handling and reports stay.
 */
package com.letv.tv.uidesign.template.layoutpresenter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;

public class T010632LayoutPresenter extends CommonListRowLayoutPresenter{
    @Override
    protected void configureRowViewHolder(ListRowViewHolder rowHolder) {
        super.configureRowViewHolder(rowHolder);
        // The hook runs once per holder, so each row gets its own layout manager and one
        // decoration.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rowHolder.mContext, LinearLayoutManager.HORIZONTAL, false);
        rowHolder.getGridView().setLayoutManager(layoutManager);
        rowHolder.getGridView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The left offset is 0 for the first card and dimen_24dp before every other card,
                // so gaps appear only between cards. A view that has no adapter position (-1) also
                // gets the gap.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = ResUtils.getDimensionPixelSize(R.dimen.dimen_24dp);
                }
            }
        });
    }
}
