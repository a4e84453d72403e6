/*
 * Adapter whose positions past the real item count wrap around to real items by modulo.
 */
package com.letv.tv.uidesign.widget;

import android.support.v7.widget.RecyclerView;

public class LoopViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerPagerAdapter<VH> {
    public LoopViewPagerAdapter(final RecyclerPager recyclerPager, final
    RecyclerView.Adapter<VH> realAdapter) {
        super(recyclerPager, realAdapter);
    }

    /**
     * With 5 items, position 12 maps to 12 % 5 = 2; zero items or positions below the count pass
     * through unchanged.
     */
    public int getActualPosition(final int position) {
        int actualItemCount = getActualItemCount();
        if (actualItemCount > 0 && position >= actualItemCount) {
            return position % actualItemCount;
        }
        return position;
    }

    public int getActualItemCount() {
        return super.getItemCount();
    }
}
