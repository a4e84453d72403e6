/*
 * Base item decoration that gives subclasses pixel sizes and row and column position tests for a
 * grid. Each test asks the GridLayoutManager's span lookup about an adapter position, so items
 * spanning several columns are handled. Under any other layout manager every test returns false.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.letv.core.utils.ContextProvider;

public class PlayHistoryBaseItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Application context, so dimensions can be resolved without holding a view's context.
     */
    private final Context mContext = ContextProvider.getApplication();

    protected int getPixelDimen(int id) {
        // getDimension returns a float, and the cast drops the fraction rather than rounding, so
        // 12.9 px becomes 12.
        return (int) mContext.getResources().getDimension(id);
    }

    protected boolean isFirstRow(RecyclerView parent, int position) {
        boolean isFirstRow = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int column = gridLayoutManager.getSpanCount();
            int groupId = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, column);
            // Tests for row 0 of the span groups. With 4 columns and every item one span wide,
            // positions 0 to 3 are in the first row.
            isFirstRow = groupId == 0;
        }
        return isFirstRow;
    }

    protected boolean isLastRow(RecyclerView parent, int position) {
        boolean isLastRow = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int column = gridLayoutManager.getSpanCount();
            int lastPos = gridLayoutManager.getItemCount() - 1;
            int curPosGroupId = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(position, column);
            int lastPosGroupId = gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(lastPos, column);
            // Compares the item's row with the row of the last adapter item. With 4 columns, 10
            // one-span items and position 8 or 9, both share row 2 with the last item and count as
            // last row.
            isLastRow = curPosGroupId == lastPosGroupId;
        }
        return isLastRow;
    }

    protected boolean isFirstColumn(RecyclerView parent, int position) {
        boolean isFirstColumn = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int column = gridLayoutManager.getSpanCount();
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, column);
            isFirstColumn = spanIndex == 0;
        }
        return isFirstColumn;
    }

    protected boolean isLastColumn(RecyclerView parent, int position) {
        boolean isLastColumn = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int column = gridLayoutManager.getSpanCount();
            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
            int itemSpanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, column);
            // An item ends its row when its start index plus its width reaches the span count.
            // With 4 columns, an item at index 2 spanning 2 gives 4 and counts as last.
            isLastColumn = (itemSpanIndex + spanSize) == column;
        }
        return isLastColumn;
    }
}
