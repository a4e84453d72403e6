/*
 * Sets spacing for the history grid by view type. Card cells (type 1) get 7dp on each side and
 * 17dp top and bottom, except that cards in the first row get 40dp on top. Label rows (type 2) get
 * 40dp above, 8dp below, a 10dp left indent and no right inset. Any other view type leaves outRect
 * unchanged.
 */
package com.letv.tv.newhistory.fragment.history;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.tv.R;
import com.letv.tv.newhistory.view.PlayHistoryBaseItemDecoration;

public class PlayHistoryItemDecoration extends PlayHistoryBaseItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // The layout position is what isFirstRow uses to decide whether a card gets the larger
        // 40dp top gap.
        int position = holder.getLayoutPosition();

        switch (holder.getItemViewType()) {
            case 1:
                if (isFirstRow(parent, position)) {
                    outRect.top = getDimensionPixels(R.dimen.dimen_40dp);
                    outRect.bottom = getDimensionPixels(R.dimen.dimen_17dp);

                } else {
                    outRect.top = getDimensionPixels(R.dimen.dimen_17dp);
                    outRect.bottom = getDimensionPixels(R.dimen.dimen_17dp);
                }

                outRect.left = getDimensionPixels(R.dimen.dimen_7dp);
                outRect.right = getDimensionPixels(R.dimen.dimen_7dp);
                break;

            case 2:
                outRect.top = getDimensionPixels(R.dimen.dimen_40dp);
                outRect.bottom = getDimensionPixels(R.dimen.dimen_8dp);

                outRect.left = getDimensionPixels(R.dimen.dimen_10dp);
                outRect.right = getDimensionPixels(R.dimen.dimen_0dp);
                break;
        }
    }
}
