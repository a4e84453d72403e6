/*
 * Item decoration that puts a 20dp bottom gap under adapter items 0 and 1. When firstItemOnly is
 * true, item 0 is skipped, and every item from position 2 on gets no offsets.
 */
package com.letv.search.plugin.detail.leanback.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class FirstItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * When set, the item at position 0 gets no bottom spacing.
     */
    private boolean firstItemOnly = false;

    public FirstItemSpacingDecoration(boolean firstItemOnly) {
        this.firstItemOnly = firstItemOnly;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        float space = 20;
        // The dp value is scaled by display density, so 20dp on a density-2.0 screen gives 40
        // pixels.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, space, parent.getContext().getResources().getDisplayMetrics());
        switch (pos) {
            case 0:
                // case 0 has no break, so when firstItemOnly is false, item 0 falls through and
                // gets the same gap as item 1.
                if (firstItemOnly) {
                    return;
                }
            case 1:
                outRect.set(0, 0, 0, spacingInPixels);
                break;
        }
    }
}
