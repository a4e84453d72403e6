/*
 * Lays out CategoryListItem rows from a CategoryAdapter and scrolls them in whole steps of
 * itemHeight, showing visibleCount rows chosen in setAdapter from the screen height. Key
 * navigation goes through focusNext and focusPrevious, which scroll one row ahead of focus and
 * wrap at both ends. Touch dragging scrolls freely, clamped to getMaxScroll, and snaps to a row
 * boundary on release. Selection (selectedItem) is tracked apart from focus (focusedIndex and
 * focusedView). After any scroll the focus is moved back onto a fully visible row and a
 * focus-highlight view is refreshed.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.utils.ViewUtils;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.adapter.CategoryAdapter;

public class CategoryListView extends ScaleLinearLayout {

    private AbsFocusView focusHelper;

    /**
     * itemHeight is one row's full pitch including both margins, and every scroll calculation uses
     * it as the unit.
     */
    private int itemSpacing, itemHeight, visibleCount;

    private View focusedView;
    private int focusedIndex;
    private final LinearLayout.LayoutParams itemLayoutParams;
    private CategoryAdapter adapter;
    private CategoryListItem selectedItem;

    private int touchSlop;
    /**
     * These fields are shared by onInterceptTouchEvent and onTouchEvent; an activePointerId of -1
     * means no pointer is being tracked.
     */
    private boolean dragging = false;
    private int lastTouchY, lastTouchX, activePointerId = -1;

    @SuppressWarnings("deprecation")
    public CategoryListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        ScaleCalculator.getInstance();
        itemSpacing = ScaleCalculator.scaleSize(getResources().getDimensionPixelSize(DimenRes.category_item_spacing));
        ScaleCalculator.getInstance();
        final int scaledItemHeight = ScaleCalculator.scaleSize(getResources().getDimensionPixelSize(
                DimenRes.category_item_height));
        itemLayoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scaledItemHeight);

        itemLayoutParams.topMargin = itemSpacing;
        itemLayoutParams.bottomMargin = itemSpacing;
        // With a scaled height of 60 and a scaled spacing of 10, one row occupies 60 + 10 + 10 =
        // 80 pixels.
        itemHeight =
                itemLayoutParams.height + itemLayoutParams.topMargin
                        + itemLayoutParams.bottomMargin;

        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Rounds the scroll offset to a row boundary in the direction of the last finger movement. For
     * example, with scrollY 130 and itemHeight 80 the offset is 50: a finger still moving down (or
     * not moving) snaps back by 50 to 80, while a finger moving up snaps forward by 30 to 160. The
     * result is clamped to the range 0 to getMaxScroll. Focus is corrected first, using the
     * position before the snap.
     */
    private void snapToItem(final MotionEvent ev) {
        focusCurrentItem();
        final int offset = getScrollY() % itemHeight;
        if (offset != 0) {
            int snapDelta;
            if (ev.getY() - lastTouchY >= 0) {
                snapDelta = -offset;
            } else {
                snapDelta = itemHeight - offset;
            }
            final int maxScroll = getMaxScroll();
            if (getScrollY() + snapDelta < 0) {
                scrollTo(getScrollX(), 0);
            } else if (getScrollY() + snapDelta > maxScroll) {
                scrollTo(getScrollX(), maxScroll);
            } else {
                scrollBy(0, snapDelta);
            }
        }
    }

    private boolean isFullyVisible(final View childView) {
        // A null view counts as not visible. The child's top, after subtracting the scroll, must
        // sit at or below the top padding, and its bottom plus the bottom padding must fit within
        // the view height.
        return childView != null
                && childView.getTop() - getScrollY() - getPaddingTop() >= 0
                && childView.getBottom() - getScrollY() + getPaddingBottom() <= getHeight()
                ;
    }

    private void onPointerUp(final MotionEvent ev) {
        // The index of the pointer that went up is packed into the action bits, so it is shifted
        // out here.
        final int pointerIndex =
                (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }

    }

    /**
     * Returns the first child that is fully visible, or 0 when none is.
     */
    private int getFirstVisibleIndex() {
        int firstVisibleIndex = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (isFullyVisible(child)) {
                firstVisibleIndex = i;
                break;
            }
        }
        return firstVisibleIndex;
    }

    /**
     * Returns the last child that is fully visible, also 0 when none is.
     */
    private int getLastVisibleIndex() {
        int lastVisibleIndex = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (isFullyVisible(child)) {
                lastVisibleIndex = i;
                break;
            }
        }
        return lastVisibleIndex;
    }

    /**
     * With 12 rows, visibleCount 8 and itemHeight 80, the scroll can reach at most (12 - 8) * 80 =
     * 320.
     */
    private int getMaxScroll() {
        // This is 0 when there are fewer children than visibleCount.
        return Math.max(0, (getChildCount() - visibleCount) * itemHeight);
    }

    private void focusCurrentItem() {

        final View currentFocus = findFocus();
        // The check applies when focus sits on a view inside a CategoryListItem whose row has
        // scrolled out of full view; focus then moves to the row just after the first fully
        // visible one.
        if (currentFocus != null
                && currentFocus.getParent() instanceof CategoryListItem
                && !isFullyVisible((View) currentFocus.getParent())) {
            focusedIndex = getFirstVisibleIndex() + 1;
            focusedView = getChildAt(focusedIndex);
            focusedView.requestFocus();
        }
    }

    public final CategoryAdapter getAdapter() {
        return adapter;
    }

    /**
     * Marks the row whose index equals categoryId as selected and clears the previous selection.
     * If that row is not fully visible, it scrolls the row to the top.
     */
    public final void setSelectedCategory(final int categoryId) {
        if (adapter != null) {
            int i = 0;
            for (; i < getChildCount(); i++) {
                final CategoryListItem childView = (CategoryListItem) getChildAt(i);
                if (childView.getIndex() == categoryId) {
                    if (selectedItem != null && selectedItem != childView) {
                        selectedItem.setSelected(false);
                    }
                    selectedItem = childView;
                    selectedItem.setSelected(true);
                    break;
                }
            }
            if (!isFullyVisible(selectedItem)) {
                // 保证TOP自适应列表边缘，不能出现左下角空白
                final int index =
                        getChildCount() - i <= visibleCount ? getChildCount() - visibleCount
                                : i;
                scrollTo(0, index * itemHeight);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public final void setAdapter(final CategoryAdapter adapter) {
        this.adapter = adapter;
        final int screenHeight =
                getContext().getResources().getDisplayMetrics().heightPixels;
        // Picks the largest row count from 8 down to 1 that fits the screen and centers the rows
        // with equal padding. For example, a 720-pixel screen with itemHeight 80 gives 8 rows and
        // 40 pixels of padding on each side, while a 500-pixel screen gives 6 rows and 10 pixels.
        // If even one row does not fit, visibleCount and the padding are left unchanged.
        for (int height = 8; height > 0; height--) {
            if (itemHeight * height <= screenHeight) {
                visibleCount = height;
                final int padding = (screenHeight - itemHeight * height) / 2;
                setPadding(0, padding, 0, padding);
                break;
            }
        }
        // The view is made tall enough for every row, so scrolling moves within its own content;
        // an empty adapter leaves the layout height as it is.
        if (this.adapter.getCount() != 0) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = this.adapter.getCount() * itemHeight;
            setLayoutParams(layoutParams);
        }

        for (int i = 0; i < this.adapter.getCount(); i++) {
            final CategoryListItem itemView =
                    this.adapter.createItemView(i, null, this);
            addView(itemView, itemLayoutParams);
            // The row whose category id is 0 starts out selected.
            if (this.adapter.getItem(i).getCategoryId() == 0) {
                selectedItem = itemView;
                selectedItem.setSelected(true);
            }
        }

    }

    /**
     * This needs a previous selection, such as the category-0 row from setAdapter, because the old
     * item is deselected without a null check.
     */
    public final void setSelectedItem(final CategoryListItem item) {
        if (selectedItem != item) {
            selectedItem.setSelected(false);
            selectedItem = item;
            selectedItem.setSelected(true);
        }
    }

    /**
     * Reads the title from the selected row's category_title view, so a selection must exist.
     */
    public final String getSelectedCategoryName() {
        final TextView nameText =
                (TextView) selectedItem.findViewById(IdRes.category_title);
        return nameText.getText().toString();
    }

    /**
     * Re-enables focus for the rows, which clearFocusState blocks. A y position of 0 focuses the
     * selected row if it is fully visible, and otherwise the first visible row. Any other y
     * focuses the visible row whose band contains it.
     */
    public final void focusByY(final int yPos) {
        if (adapter == null) {
            return;
        }
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        if (yPos != 0) {
            for (int i = getFirstVisibleIndex(); i <= getLastVisibleIndex(); i++) {
                final View childView = getChildAt(i);
                // The band starts two spacings above the row's top and ends at its bottom. For
                // example, a row with top 120, scroll 0, spacing 10 and height 60 accepts y from
                // 100 to 180.
                final int begin = (childView.getTop() - getScrollY()) - 2
                        * itemSpacing; // 上提两个Spacing
                final int end = begin + childView.getHeight() + 2
                        * itemSpacing; // 下拉两个Spacing
                if (begin <= yPos && end >= yPos) {
                    childView.requestFocus();
                    focusedView = childView;
                    focusedIndex = i;
                    break;
                }
            }
        } else {
            if (isFullyVisible(selectedItem)) {
                selectedItem.requestFocus();
            } else {
                final View firstVisibleItem = getChildAt(getFirstVisibleIndex());
                firstVisibleItem.requestFocus();
            }
        }
    }

    /**
     * The item is focused only when it is among the fully visible rows; otherwise the call does
     * nothing.
     */
    public final void focusItem(final CategoryListItem item) {
        if (adapter != null && item != null) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            for (int i = getFirstVisibleIndex(); i <= getLastVisibleIndex(); i++) {
                if (getChildAt(i) == item) {
                    item.requestFocus();
                    focusedView = item;
                    focusedIndex = i;
                    break;
                }
            }
        }
    }

    public final void clearFocusState() {
        // The rows can no longer take focus. focusedIndex is kept, so a later focusNext or
        // focusPrevious continues from it.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        focusedView = null;
    }

    public final void focusNext() {
        if (adapter == null) {
            return;
        }
        final int lastVisibleIndex = getLastVisibleIndex();
        // When more rows lie below and focus is within one row of the last fully visible row, the
        // list scrolls one row before moving focus. For example, with rows 0 to 7 visible and
        // focus on row 6, it scrolls 80 pixels and then focuses row 7.
        if (getChildCount() != lastVisibleIndex + 1
                && lastVisibleIndex - focusedIndex <= 1) {
            scrollBy(0, itemHeight);
        }
        if (focusedIndex + 1 != getChildCount()) {
            focusedView = getChildAt(focusedIndex + 1);
            focusedView.requestFocus();
            focusedIndex++;
        } else {
            // Moving past the last row wraps to the top, resetting the scroll to 0.
            scrollTo(getScrollX(), 0);
            focusedView = getChildAt(0);
            focusedView.requestFocus();
            focusedIndex = 0;
        }
    }

    public final void focusPrevious() {
        if (adapter == null) {
            return;
        }
        final int firstVisibleIndex = getFirstVisibleIndex();
        // When focus is on the row just below the first visible row and earlier rows exist, the
        // list scrolls back one row first.
        if (firstVisibleIndex != 0 && focusedIndex - firstVisibleIndex == 1) {
            scrollBy(0, -itemHeight);
        }
        if (focusedIndex != 0) {
            focusedView = getChildAt(focusedIndex - 1);
            focusedView.requestFocus();
            focusedIndex--;
        } else {
            // Moving before row 0 wraps to the last row, scrolled to the maximum.
            scrollTo(getScrollX(), getMaxScroll());
            focusedView = getChildAt(getChildCount() - 1);
            focusedView.requestFocus();
            focusedIndex = getChildCount() - 1;
        }
    }

    // 触摸事件，暂时只负责拦截处理
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag has started, every move is taken from the children.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                if (activePointerId != -1) {
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    final int x = (int) ev.getX(pointerIndex);
                    final int y = (int) ev.getY(pointerIndex);

                    final int xDiff = Math.abs(x - lastTouchX);
                    final int yDiff = Math.abs(y - lastTouchY);
                    // Only really start scrolling if the user moved far enough in the Y axis
                    // and the Y distance traveled is greater than the X distance traveled.
                    if (yDiff > xDiff && yDiff > touchSlop) {
                        dragging = true;
                        lastTouchX = x;
                        lastTouchY = y;

                        // Disallow our parent to intercept touch events since they mess up the scrolling feel.
                        final ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                lastTouchX = x;
                lastTouchY = y;
                // Records the starting point and pointer here, because onTouchEvent may never see
                // this down event when a child handles it.
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                activePointerId = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
        }
        // Until a drag starts, taps still reach the rows.
        return dragging;
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The helper is looked up lazily and the search is repeated while it is null; after every
        // scroll change it gets a refresh call.
        if (focusHelper == null) {
            focusHelper = ViewUtils.findFocusView(this);
        }
        if (focusHelper != null) {
            focusHelper.refresh();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // With no rows, returning false here means the rest of the gesture is not
                // delivered to this view.
                if (getChildCount() == 0) {
                    return false;
                }
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                final int x = (int) ev.getX(activePointerIndex);
                final int y = (int) ev.getY(activePointerIndex);
                final int deltaX = lastTouchX - x;
                // A positive deltaY means the finger moved up, which scrolls the content down the
                // list.
                int deltaY = lastTouchY - y;

                if (Math.abs(deltaY) > Math.abs(deltaX) && !dragging && Math.abs(deltaY) > touchSlop) {
                    // Disallow our parent to intercept touch events since they mess up the scrolling feel.
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    // take the touch slop off the delta
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }

                if (Math.abs(deltaY) > Math.abs(deltaX) && dragging) {
                    lastTouchX = x;
                    lastTouchY = y;

                    final int maxScroll = getMaxScroll();
                    // The scroll stays between 0 and getMaxScroll. For example, with scrollY 300,
                    // a maximum of 320 and deltaY 50, the delta is cut to 20.
                    if (getScrollY() + deltaY < 0) {
                        deltaY = 0 - getScrollY();
                    }
                    if (getScrollY() + deltaY > maxScroll) {
                        deltaY = maxScroll - getScrollY();
                    }
                    scrollBy(0, deltaY);
                    // This is called directly with unchanged old and new values so the focus
                    // highlight refreshes on every drag step; focusCurrentItem then pulls focus
                    // onto a visible row.
                    onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
                    focusCurrentItem();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                if (dragging && getChildCount() > 0) {
                    activePointerId = -1;
                    dragging = false;
                }
                snapToItem(ev);
                break;

            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    activePointerId = -1;
                    dragging = false;
                }
                snapToItem(ev);
                break;
            }

            // The newly pressed finger becomes the one that drives the drag.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                lastTouchX = (int) ev.getX(index);
                lastTouchY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(ev);
                // After onPointerUp may have switched pointers, both coordinates are re-read from
                // the active pointer so that the next move computes its delta from there.
                lastTouchX = (int) ev.getX(ev.findPointerIndex(activePointerId));
                lastTouchY = (int) ev.getY(ev.findPointerIndex(activePointerId));
                break;
            }
        }

        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }
}
