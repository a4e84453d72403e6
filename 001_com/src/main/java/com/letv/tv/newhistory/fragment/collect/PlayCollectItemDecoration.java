/*
 * Sets the spacing around each cell of the collection grid by the view type the fragment assigns,
 * so label rows, album posters and topic cards are each spaced differently.
 */
package com.letv.tv.newhistory.fragment.collect;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.tv.R;
import com.letv.tv.newhistory.view.PlayHistoryBaseItemDecoration;

public class PlayCollectItemDecoration extends PlayHistoryBaseItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder.getLayoutPosition();
        // View types match the fragment's item types; any other type leaves outRect unchanged.
        switch (holder.getItemViewType()) {
            case 2: // label
                // A label in the first row gets the dimen_43dp top margin and later labels get
                // dimen_40dp, which separates each section from the one above it.
                if (isFirstRow(parent, position)) {
                    outRect.top = getDimensionPixels(R.dimen.dimen_43dp);
                    outRect.bottom = getDimensionPixels(R.dimen.dimen_7dp);
                } else {
                    outRect.top = getDimensionPixels(R.dimen.dimen_40dp);
                    outRect.bottom = getDimensionPixels(R.dimen.dimen_7dp);
                }
                outRect.left = getDimensionPixels(R.dimen.dimen_10dp);
                outRect.right = getDimensionPixels(R.dimen.dimen_0dp);
                break;
            case 3: // album
                // Albums get dimen_7dp on both sides, so two neighbouring albums are separated by
                // both sides added together.
                outRect.top = getDimensionPixels(R.dimen.dimen_17dp);
                outRect.bottom = getDimensionPixels(R.dimen.dimen_17dp);
                outRect.left = getDimensionPixels(R.dimen.dimen_7dp);
                outRect.right = getDimensionPixels(R.dimen.dimen_7dp);
                break;
            case 4: // topic
                // Topics keep dimen_7dp at the outer edge of the first and last columns and
                // dimen_12dp on inner sides, so neighbouring topics are two dimen_12dp apart.
                if (isFirstColumn(parent, position)) {
                    outRect.left = getDimensionPixels(R.dimen.dimen_7dp);
                    outRect.right = getDimensionPixels(R.dimen.dimen_12dp);
                } else if (isLastColumn(parent, position)) {
                    outRect.left = getDimensionPixels(R.dimen.dimen_12dp);
                    outRect.right = getDimensionPixels(R.dimen.dimen_7dp);
                } else {
                    outRect.left = getDimensionPixels(R.dimen.dimen_12dp);
                    outRect.right = getDimensionPixels(R.dimen.dimen_12dp);
                }
                outRect.top = getDimensionPixels(R.dimen.dimen_17dp);
                outRect.bottom = getDimensionPixels(R.dimen.dimen_17dp);
                break;
        }
    }
}
