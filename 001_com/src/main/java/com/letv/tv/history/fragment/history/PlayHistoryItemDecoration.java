/*
 * Gives every grid item a 12dp offset on all four sides, so two neighbouring items sit 24dp apart
 * and the outer edge keeps 12dp.
 */
package com.letv.tv.history.fragment.history;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.tv.R;
import com.letv.tv.history.view.PlayHistoryBaseItemDecoration;

/** 播放历史 */
public class PlayHistoryItemDecoration extends PlayHistoryBaseItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Each side reads the same dimension resource; the view, parent and state are not
        // consulted.
        outRect.top = getPixelDimen(R.dimen.dimen_12dp);
        outRect.bottom = getPixelDimen(R.dimen.dimen_12dp);
        outRect.left = getPixelDimen(R.dimen.dimen_12dp);
        outRect.right = getPixelDimen(R.dimen.dimen_12dp);
    }
}
