/*
 * Pager that starts its adapter near the middle of the int range so pages can scroll far either
 * way, with positions mapped back to items by LoopViewPagerAdapter.
 */
package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LoopViewPager extends RecyclerPager {

    public LoopViewPager(final Context context) {
        this(context, null);
    }

    public LoopViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        super.scrollToPosition(getMiddlePosition());
    }

    /**
     * Rounds Integer.MAX_VALUE / 2 = 1073741823 down to a multiple of the item count so it maps to
     * item 0; with 5 items, 1073741823 % 5 = 3 gives 1073741820. The cast needs the wrapper
     * adapter to be a LoopViewPagerAdapter.
     */
    private int getMiddlePosition() {
        int middlePosition = Integer.MAX_VALUE / 2;
        int actualItemCount = getActualItemCountFromAdapter();
        if (actualItemCount > 0) {
            int startPosition = middlePosition % actualItemCount;
            return startPosition == 0 ? middlePosition : middlePosition - startPosition;
        }
        return middlePosition;
    }

    private int getActualItemCountFromAdapter() {
        return ((LoopViewPagerAdapter) getWrapperAdapter()).getActualItemCount();
    }
}
