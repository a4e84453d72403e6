/*
 * Horizontal item decoration that sets only left and right offsets: 15 units on each side of every
 * item. Item 0 gets a 119-unit left offset instead, and the last item gets a 40-unit right offset.
 * dpToPx rescales each unit count by screen density before it is applied.
 */
package com.letv.search.plugin.detail.leanback.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Treats dp as measured at density 1.5 and rescales it. For example, 15 stays 15px at density
     * 1.5 and becomes 20px at density 2.0, while 119 at 2.0 gives 158 after truncation. A null
     * view returns dp unscaled.
     */
    private static int dpToPx(int dp, View view) {
        if (view != null) {
            Context context = view.getContext();
            Resources resources = context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            return (int) ((dp / 1.5f) * metrics.density);
        }
        return dp;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
        // Wider leading gap before the first item and wider trailing gap after the last one
        if (pos == 0) {
            // This branch is tested first, so in a one-item list that item gets 119 left and 15
            // right and never the 40-unit right gap.
            outRect.set(dpToPx(119, view), 0, dpToPx(15, view), 0);
        } else if (pos == parent.getAdapter().getItemCount() - 1) {
            outRect.set(dpToPx(15, view), 0, dpToPx(40, view), 0);
        } else {
            outRect.set(dpToPx(15, view), 0, dpToPx(15, view), 0);
        }

    }

}
