package com.letv.core.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * The paged grid under the name the search plugin and the host screens import. It is the host's
 * com.letv.tv.uidesign.view.PageGridView; the members below are the names the plugin's callers
 * use for the same page calls, plus the visible-items notice its voice commands listen to.
 */
public class PageGridView extends com.letv.tv.uidesign.view.PageGridView {
    private VisibleItemsListener visibleItemsListener;
    /**
     * These are the children seen as visible at the last check; each check compares against them
     * to find what came and went.
     */
    private Set<View> visibleViews = new HashSet<View>();

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * In the plugin's own resource table the host's grid attributes and default sizes are absent;
     * there the grid takes the same defaults (5 x 3 blocks of 200 x 150dp, 10dp apart, 60dp and
     * 13dp content padding, horizontal, centred).
     */
    @Override
    protected void loadAttributes(Context context, AttributeSet attrs) {
        try {
            super.loadAttributes(context, attrs);
        } catch (Resources.NotFoundException e) {
            // This converts dp to px: at density 1.5, 60dp gives 90 px and 13dp gives 19.5,
            // rounded to 20.
            float density = context.getResources().getDisplayMetrics().density;
            contentPaddingHorizontal = Math.round(60 * density);
            contentPaddingVertical = Math.round(13 * density);
            gridBlockWidth = Math.round(200 * density);
            gridBlockHeight = Math.round(150 * density);
            gridColumns = 5;
            gridRows = 3;
            gridHorizontalSpacing = Math.round(10 * density);
            gridVerticalSpacing = Math.round(10 * density);
            pageHorizontalSpacing = Math.round(60 * density);
            orientation = ORIENTATION_HORIZONTAL;
            // The header margins reuse the vertical content padding, 13dp, on both axes.
            headerMarginHorizontal = contentPaddingVertical;
            headerMarginVertical = contentPaddingVertical;
            gravity = GRAVITY_CENTER;
            lastPageGravitySameAsOthers = true;
        }
    }

    public int getCurrentPage() {
        return getCurrentPageIndex();
    }

    public void setCurrentPage(int page) {
        moveToPage(page);
    }

    public boolean isFirstPage() {
        return isFirstPageNow();
    }

    public boolean isLastPage() {
        return isLastPageNow();
    }

    public void focusNextPage() {
        focusToNextPage();
    }

    public void focusPreviousPage() {
        focusToPreviousPage();
    }

    public void scrollToNextPage() {
        moveToNextPage();
    }

    public void scrollToPreviousPage() {
        moveToPreviousPage();
    }

    public void scrollToPage(int page) {
        // The single-argument form always scrolls smoothly.
        scrollToPage(page, true);
    }

    public int getNumRows() {
        return getGridRows();
    }

    public int getNumColumns() {
        return getGridColumns();
    }

    public int getItemsPerPage() {
        return getGridSize();
    }

    public void setListAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setPageAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public ListAdapter getListAdapter() {
        return getAdapter();
    }

    /** The plugin's page listener hears the same page notices as the host's IListener. */
    public void setOnPageChangeListener(final PageChangeListener listener) {
        // A null listener clears the host listener instead of wrapping null.
        setListener(listener == null ? null : new IListener() {
            @Override
            public void onPageSelected(int position, int count) {
                listener.onPageChanged(position, count);
            }
        });
    }

    public boolean isLastPosition(int position) {
        // For example, with 12 items only position 11 is the last.
        return position == getCount() - 1;
    }

    public boolean canMoveRight(int position) {
        return !isRightEdge(position);
    }

    public View getItemView(int position) {
        return getViewAt(position);
    }

    @Override
    public void scrollToPage(int page, boolean smooth) {
        super.scrollToPage(page, smooth);
    }

    public void resetPage() {
        // This jumps to the first page without animation.
        scrollToPage(0, false);
    }

    public View findViewAtPosition(int position) {
        return getViewAt(position);
    }

    /**
     * After each layout or scroll that changes them, the listener hears the children now in the
     * visible area and those that left it.
     */
    public void setVisibleItemsListener(VisibleItemsListener listener) {
        visibleItemsListener = listener;
        // The set is cleared so that the new listener hears every currently visible child as
        // added.
        visibleViews = new HashSet<View>();
        notifyVisibleItems();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs after super, so the children already have their new positions.
        notifyVisibleItems();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyVisibleItems();
    }

    private void notifyVisibleItems() {
        if (visibleItemsListener == null) {
            return;
        }
        // Child bounds are in content coordinates, so the scroll offset is added: scrollX 1280
        // with width 1280 gives 1280 to 2560.
        Rect area = new Rect(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
        Set<View> now = new HashSet<View>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // INVISIBLE and GONE children never count, and a child that only touches the area's
            // edge does not intersect it.
            if (child.getVisibility() == VISIBLE
                    && Rect.intersects(area, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()))) {
                now.add(child);
            }
        }
        Set<View> added = new HashSet<View>(now);
        added.removeAll(visibleViews);
        Set<View> gone = new HashSet<View>(visibleViews);
        gone.removeAll(now);
        // The set is replaced before the callback, so a listener that triggers a new layout is
        // compared against the new set.
        visibleViews = now;
        if (!added.isEmpty() || !gone.isEmpty()) {
            // The listener gets the whole current set, not only the added views, plus the gone
            // ones; it hears nothing when nothing changed.
            visibleItemsListener.onViewsChanged(now, gone);
        }
    }

    public void moveToPage(int page, boolean smooth) {
        scrollToPage(page, smooth);
    }

    /** The names the older host search screens use for the grid's columns, rows and page size. */
    public int getColumnCount() {
        return getGridColumns();
    }

    public int getRowCount() {
        return getGridRows();
    }

    public int getPageSize() {
        return getGridSize();
    }

    public void setGridAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** The older player and star tabs hand their grid adapter in under these names. */
    public void setPageListener(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setPageScrollListener(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** True when the key must stay in the grid: right on the right edge, down on the last row. */
    public boolean onRightKey(int position) {
        return isRightEdge(position);
    }

    public boolean onDownKey(int position) {
        return isLastRow(position);
    }

    public boolean handleRightKey(int position) {
        return isRightEdge(position);
    }

    public boolean handleDownKey(int position) {
        return isLastRow(position);
    }

    public boolean isInFirstRow(int position) {
        return isFirstRow(position);
    }

    /** The older variety tab clears the selection and selects again after filtering. */
    public void reset() {
        // This only clears the selection; the caller selects again through selectItem.
        clearSelection();
    }

    public void selectItem(int position, boolean requestFocus) {
        setSelection(position, requestFocus);
    }

    /** The older host screens page the grid with their content page interface's direction. */
    public void focusToNextPage(com.letv.core.activity.ContentPageInterface.PageDirect direct) {
        // Any other direction, or null, does nothing.
        if (direct == com.letv.core.activity.ContentPageInterface.PageDirect.PAGE_DIRECT_LEFT) {
            focusToPreviousPage();
        } else if (direct == com.letv.core.activity.ContentPageInterface.PageDirect.PAGE_DIRECT_RIGHT) {
            focusToNextPage();
        }
    }
}
