/*
 * Base item decoration that gives subclasses grid-position checks for working out offsets. Each
 * check asks the RecyclerView's GridLayoutManager and its SpanSizeLookup where an item falls; with
 * any other layout manager the checks return false. Dimensions come from the application context
 * fetched at construction, so a decoration can be made without a view context.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.letv.core.utils.ContextProvider;

public class PlayHistoryBaseItemDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;

    public PlayHistoryBaseItemDecoration() {
        mContext = ContextProvider.getApplicationContext();
    }

    protected int getDimensionPixels(int id) {
        // getDimension returns float pixels and the cast truncates, so 10.7 becomes 10;
        // getDimensionPixelSize would round it to 11.
        return (int)mContext.getResources().getDimension(id);
    }

    /**
     * 判断是否为第一行
     */
    protected boolean isFirstRow(RecyclerView parent, int itemPosition) {
        boolean isFirstRow = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // The span group index is the row number in a vertical grid. With spanCount 4 and
            // single-span items, positions 0 to 3 are in group 0; a full-width item takes a whole
            // group.
            int spanGroupIndex = spanSizeLookup.getSpanGroupIndex(itemPosition, spanCount);
            if (spanGroupIndex == 0) {
                isFirstRow = true;
            }
        }

        return isFirstRow;
    }

    /**
     * 是否是第一列
     */
    protected boolean isFirstColumn(RecyclerView parent, int itemPosition) {
        boolean isFirstColumn = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            // A span index of 0 means the item starts in the leftmost span.
            int spanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
            if (spanIndex == 0) {
                isFirstColumn = true;
            }
        }

        return isFirstColumn;
    }

    /**
     * 是否是最后一列
     */
    protected boolean isLastColumn(RecyclerView parent, int itemPosition) {
        boolean isLastColumn = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(itemPosition);
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
            // The item's last span is spanIndex + spanSize - 1. With spanCount 4, an item at span
            // index 2 with span size 2 ends in the last column. A full-width item, at index 0 with
            // size 4, is both first and last column.
            if (spanIndex + spanSize == spanCount) {
                isLastColumn = true;
            }
        }
        return isLastColumn;
    }

}
