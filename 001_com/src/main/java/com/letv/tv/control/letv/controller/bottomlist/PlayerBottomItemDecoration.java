/*
 * Sets the gaps around each item of a horizontal list: every item gets a small equal gap on both
 * sides, but the first item gets a wider gap before it and the last item a wider gap after it.
 */
package com.letv.tv.control.letv.controller.bottomlist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.ScreenUtils;
import com.letv.tv.control.R;

public class PlayerBottomItemDecoration extends RecyclerView.ItemDecoration {
    private final int left = ScreenUtils.getInstance().getScaleWidth(R.dimen.dimen_10dp);
    private final int right = left;
    private final int focusSize = ScreenUtils.getInstance().getScaleWidth(R.dimen.dimen_36dp);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.left = left;
        outRect.right = right;

        // The position tag is set by the adapter's bindItem, and the int cast relies on it being
        // present on every item view.
        int pos = (int) view.getTag(R.id.id_item_pos);
        if (pos == 0) {
            outRect.left = focusSize;
        }

        // With 5 items, only position 4 gets the wide right gap. With a single item, position 0
        // gets wide gaps on both sides.
        if (parent.getAdapter() != null) {
            if (pos == parent.getAdapter().getItemCount() - 1) {
                outRect.right = focusSize;
            }
        }
    }
}
