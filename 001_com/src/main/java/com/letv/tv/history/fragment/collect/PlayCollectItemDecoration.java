/*
 * Sets spacing around collect cards by view type, using the row and column checks of
 * PlayHistoryBaseItemDecoration. Video cards (type 3) get 12dp sides, a 12dp top on the first row
 * and 2dp elsewhere, and a 48dp bottom on the last row. Special cards (type 4) get 48dp outer
 * margins on the first and last columns and under the last row, and 12dp elsewhere. Other view
 * types get no offsets from this method.
 */
package com.letv.tv.history.fragment.collect;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.tv.R;
import com.letv.tv.history.view.PlayHistoryBaseItemDecoration;

public class PlayCollectItemDecoration extends PlayHistoryBaseItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // The row and column checks receive the layout position, not the adapter position.
        int position = viewHolder.getLayoutPosition();
        switch (viewHolder.getItemViewType()) {
            case 3:
                if (isFirstRow(parent, position)) {
                    outRect.top = getPixelDimen(R.dimen.dimen_12dp);
                } else {
                    outRect.top = getPixelDimen(R.dimen.dimen_2dp);
                }
                outRect.right = getPixelDimen(R.dimen.dimen_12dp);
                outRect.left = getPixelDimen(R.dimen.dimen_12dp);

                if (isLastRow(parent, position)) {
                    outRect.bottom = getPixelDimen(R.dimen.dimen_48dp);
                } else {
                    outRect.bottom = getPixelDimen(R.dimen.dimen_4dp);
                }
                break;

            case 4:
                if (isFirstColumn(parent,position)) {
                    outRect.left  = getPixelDimen(R.dimen.dimen_48dp);
                } else {
                    outRect.left = getPixelDimen(R.dimen.dimen_12dp);
                }
                if (isLastColumn(parent,position)) {
                    outRect.right = getPixelDimen(R.dimen.dimen_48dp);
                } else {
                    outRect.right = getPixelDimen(R.dimen.dimen_12dp);
                }
                if (isLastRow(parent, position)) {
                    outRect.bottom =getPixelDimen( R.dimen.dimen_48dp);
                } else {
                    outRect.bottom = getPixelDimen( R.dimen.dimen_12dp);
                }
                outRect.top =getPixelDimen( R.dimen.dimen_12dp);
                break;

        }
    }
}
