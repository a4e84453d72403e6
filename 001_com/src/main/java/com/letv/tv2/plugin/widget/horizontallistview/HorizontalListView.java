package com.letv.tv2.plugin.widget.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of columns from an adapter (one column a position) that scrolls sideways; it tells its
 * listeners of the focused column, a chosen one, its focus and its scrolling.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The scroll view's single child; each adapter position becomes one view in it.
     */
    private final LinearLayout row;
    private BaseAdapter adapter;
    /**
     * 0 or less means no cap. It is read only in setAdapter, so set it before.
     */
    private int totalCount;
    private int columnCount;
    /**
     * Off by default, so scrollTo does nothing until it is turned on.
     */
    private boolean scrollEnabled;
    /**
     * True from a burst's first scroll step until 250 ms later.
     */
    private boolean scrolling;
    private HorizontalScrollListener scrollListener;
    private HorizontalItemSelectedListener itemSelectedListener;
    private HorizontalItemClickListener itemClickListener;
    private HorizontalFocusChangeListener focusChangeListener;
    private HorizontalScrollStateListener scrollStateListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The columns the list scrolls over. */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** The columns one screen shows. */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setScrollListener(HorizontalScrollListener listener) {
        scrollListener = listener;
    }

    public void setItemSelectedListener(HorizontalItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setItemClickListener(HorizontalItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setFocusChangeListener(HorizontalFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setScrollStateListener(HorizontalScrollStateListener listener) {
        scrollStateListener = listener;
    }

    /** The adapter's columns, up to the total count when one is set. */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        row.removeAllViews();
        // totalCount 20 with 30 items shows 20; totalCount 0 shows all 30.
        int count = totalCount > 0 ? Math.min(totalCount, adapter.getCount()) : adapter.getCount();
        for (int position = 0; position < count; position++) {
            // No convertView is passed, so every column view is built anew.
            View view = adapter.getView(position, null, row);
            listenForClicks(view, position);
            row.addView(view);
        }
    }

    /** Each focusable item of a column tells the click listener of its column. */
    private void listenForClicks(View view, final int column) {
        // A focusable view takes the click and its children are not searched. A focusable group's
        // inner items get no listener.
        if (view.isFocusable()) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, column);
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Every nested item reports the same top-level column.
            for (int i = 0; i < group.getChildCount(); i++) {
                listenForClicks(group.getChildAt(i), column);
            }
        }
    }

    /** Scrolls to this x, when scrolling is on. */
    public void scrollTo(int x) {
        // With scrolling off, the call is dropped, not queued. This overload leaves
        // View.scrollTo(x, y) as it is.
        if (scrollEnabled) {
            smoothScrollTo(x, 0);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Runs on every focus move inside the list, so true is heard again for each newly focused
        // item.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(focused, true);
        }
        if (itemSelectedListener != null) {
            // -1 when focused is not under the row; no selection is reported then.
            int position = columnOf(focused);
            if (position >= 0) {
                itemSelectedListener.onItemSelected(focused, position);
            }
        }
    }

    @Override
    public void clearChildFocus(View child) {
        super.clearChildFocus(child);
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(child, false);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l);
        }
        // Only a burst's first step reports the start; steps within 250 ms report the position
        // alone.
        if (!scrolling) {
            scrolling = true;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(true);
            }
            // false comes 250 ms after the first step, not after the last.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrolling = false;
                    if (scrollStateListener != null) {
                        scrollStateListener.onScrollStateChanged(false);
                    }
                }
            }, 250);
        }
    }

    private int columnOf(View view) {
        View v = view;
        while (v != null && v.getParent() != row) {
            // A parent that is not a View ends the walk, giving -1.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v == null ? -1 : row.indexOfChild(v);
    }
}
