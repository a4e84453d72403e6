package com.letv.tv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.uidesign.widget.VRecyclerView;

import java.util.ArrayList;

public class SectionGridView extends VRecyclerView {

    private int mColumnWidth;
    private int mFocusScrollStrategy;

    public SectionGridView(Context context) {
        super(context);
    }

    public SectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute-set constructor turns on default focus handling.
        setFocusUseDefault(true);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }


    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        super.addFocusables(views, direction, focusableMode);
    }

    /**
     * Number of cards side by side on each line.
     */
    public void setNumColumns(int numColumns) {
        setNumRows(numColumns);
    }

    /**
     * Width given to each card; 0 keeps the cards' own width.
     */
    public void setColumnWidth(int columnWidth) {
        mColumnWidth = columnWidth;
        requestLayout();
    }

    /**
     * How focus moves scroll the grid; the grid scrolls a focused card just into view (1).
     */
    public void setFocusScrollStrategy(int focusScrollStrategy) {
        mFocusScrollStrategy = focusScrollStrategy;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (mColumnWidth > 0 && lp != null && lp.width != mColumnWidth) {
            lp.width = mColumnWidth;
            child.setLayoutParams(lp);
        }
    }
}
