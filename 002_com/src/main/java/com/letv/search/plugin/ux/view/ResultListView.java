/*
 * Grid that creates all its item views at once from an ItemProvider instead of recycling them.
 * bindAdapter clears the grid, derives the column and row counts and its own height from the
 * provider, and adds each item with margins that leave gaps only between cells. Below API 21 the
 * focused item is drawn last.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleGridLayout;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.ux.view.adapter.ItemProvider;

public class ResultListView extends ScaleGridLayout {
    private ItemProvider adapter;
    private Logger2 log = new Logger2("ResultListView");

    public ResultListView(Context context) {
        this(context, null);
    }

    public ResultListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < 21) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    /**
     * A null provider keeps the current children. At most row times column items are created, and
     * fewer items shrink the row count.
     */
    public final void bindAdapter(ItemProvider adapter) {
        if (adapter == null) {
            return;
        }
        removeAllViews();

        this.adapter = adapter;

        int itemCount = this.adapter.getCount();
        int row = this.adapter.getRowSpan();
        int column = this.adapter.getColumnSpan();
        int itemWidth = this.adapter.getWidth();
        int itemHeight = this.adapter.getHeight();
        int divider = this.adapter.getPadding();

        log.info("itemCount:" + itemCount + ",row:" + row + ",column:" + column + ",itemWidth:" + itemWidth + ",itemHeight:" + itemHeight + ",divider:" + divider);

        // Example with 3 columns and 4 rows: 7 items give 7/3 = 2 with remainder 1, so 3 rows. 20
        // items give 6, which is not below 4, so only 12 are created.
        int rowCount = row;
        if (itemCount / column < row) {
            if (itemCount % column == 0) {
                rowCount = itemCount / column;
            } else {
                rowCount = itemCount / column + 1;
            }
        } else {
            itemCount = row * column;
        }
        setColumnCount(column);
        setRowCount(rowCount);
        setOrientation(HORIZONTAL);
        // Example: 3 rows of 200 with divider 20 give 600 + 40 = 640.
        int height = rowCount * itemHeight + (rowCount - 1) * divider;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
        }
        for (int i = 0; i < itemCount; i++) {
            View child = this.adapter.createView(i);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            GridLayout.LayoutParams childLayoutParams = new GridLayout.LayoutParams(
                    (ViewGroup.MarginLayoutParams) p);
            childLayoutParams.leftMargin = 0;
            childLayoutParams.bottomMargin = 0;

            // Gaps appear only between cells: the last cell of each row has no right margin and
            // the first row has no top margin. With 3 columns, items 2 and 5 lose the right
            // margin.
            if ((i + 1) % column == 0) {
                childLayoutParams.rightMargin = 0;
            } else {
                childLayoutParams.rightMargin = this.adapter.getPadding();
            }

            if (i >= column) {
                childLayoutParams.topMargin = this.adapter.getPadding();
            } else {
                childLayoutParams.topMargin = 0;
            }
            child.setLayoutParams(childLayoutParams);
            ScreenAdapter.getInstance();
            addView(child);
        }
    }

    /**
     * Draws the focused child last and moves the children after it up one slot, so each is drawn
     * once. Example: 5 children with focus at 1 draw in order 0, 2, 3, 4, 1.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            int focusedChildIndex = indexOfChild(focusedChild);
            return i == childCount - 1 ? focusedChildIndex : i >= focusedChildIndex ? i + 1 : i;
        }
        return i;
    }
}
