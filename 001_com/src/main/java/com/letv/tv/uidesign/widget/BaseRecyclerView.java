package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.utils.FocusViewUtil;
import com.letv.tv.uidesign.rv.LeBaseRecyclerView;

/**
 * Base of the row lists: a list of one or more lines whose focused child is drawn on top; the
 * horizontal and the vertical list differ only in orientation.
 */
public abstract class BaseRecyclerView extends LeBaseRecyclerView {

    private final int mOrientation;
    private boolean mFocusUseDefault;
    private int mNumRows = 1;
    private int mRowHeight;
    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    /**
     * Stays NO_POSITION until a position is selected or a card takes focus.
     */
    private int mSelectedPosition = NO_POSITION;
    private int mItemAlignmentOffsetPercent = -1;

    public BaseRecyclerView(Context context, AttributeSet attrs, int orientation) {
        super(context, attrs);
        mOrientation = orientation;
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent, State state) {
                // Only right and bottom spacing is added, so each card, including the last, is
                // followed by its gap.
                outRect.set(0, 0, mHorizontalSpacing, mVerticalSpacing);
            }
        });
    }

    /**
     * With false, adding, removing and moving children is not animated.
     */
    public void setAnimateChildLayout(boolean animateChildLayout) {
        // A null animator turns off the change animations.
        setItemAnimator(animateChildLayout ? new DefaultItemAnimator() : null);
    }

    /**
     * With true, this list takes focus itself and hands it to its children in the default way.
     */
    public void setFocusUseDefault(boolean focusUseDefault) {
        mFocusUseDefault = focusUseDefault;
        setFocusable(focusUseDefault);
        // With true, the list is focusable but its children are offered focus first. With false,
        // the list is not focusable and focus passes to a child.
        setDescendantFocusability(focusUseDefault ? FOCUS_AFTER_DESCENDANTS : FOCUS_BEFORE_DESCENDANTS);
    }

    public boolean isFocusUseDefault() {
        return mFocusUseDefault;
    }

    /**
     * Number of lines the cards are laid out in.
     */
    public void setNumRows(int numRows) {
        // The same count keeps the current layout manager, and with it the scroll state.
        if (numRows == mNumRows) {
            return;
        }
        mNumRows = numRows;
        // More than one line needs a grid that spans numRows in the list's orientation. A fresh
        // manager replaces the old one.
        setLayoutManager(numRows > 1
                ? new GridLayoutManager(getContext(), numRows, mOrientation, false)
                : new LinearLayoutManager(getContext(), mOrientation, false));
    }

    public int getNumRows() {
        return mNumRows;
    }

    /**
     * Height given to each card; 0 keeps the cards' own height.
     */
    public void setRowHeight(int rowHeight) {
        mRowHeight = rowHeight;
        requestLayout();
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        // Asks for the offsets again, so the new spacing applies to cards already laid out.
        invalidateItemDecorations();
    }

    public void setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        invalidateItemDecorations();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // Applied as each card attaches, including recycled ones. Cards that already have the
        // height are left alone.
        if (mRowHeight > 0 && lp != null && lp.height != mRowHeight) {
            lp.height = mRowHeight;
            child.setLayoutParams(lp);
        }
    }

    /**
     * Scrolls to the card at the position and focuses it once it is laid out.
     */
    public void setSelectedPosition(final int position) {
        mSelectedPosition = position;
        scrollToPosition(position);
        // The card may not exist until the scroll's layout pass runs, and posting waits for it.
        // Focus moves only if the list already holds focus, so a list that does not have focus
        // cannot take it.
        post(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder != null && hasFocus()) {
                    holder.itemView.requestFocus();
                }
            }
        });
    }

    /**
     * The position of the focused card, else the one last selected.
     */
    public int getSelectedPosition() {
        View focused = getFocusedChild();
        if (focused != null) {
            int position = getChildAdapterPosition(focused);
            if (position != NO_POSITION) {
                // A focused child with no adapter position keeps the last known value.
                mSelectedPosition = position;
            }
        }
        return mSelectedPosition;
    }

    /**
     * A focused card is scrolled so that the point at this percent of its length stands at the
     * same percent of the list's length; -1 leaves scrolling to the layout manager.
     */
    public void setItemAlignmentOffsetPercent(int percent) {
        mItemAlignmentOffsetPercent = percent;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // A child that the focus search laid out past the edge comes in at once: the next layout
        // keeps only what is on screen and would drop it, with the focus.
        boolean outside = mOrientation == LinearLayoutManager.HORIZONTAL
                ? child.getLeft() >= getWidth() || child.getRight() <= 0
                : child.getTop() >= getHeight() || child.getBottom() <= 0;
        if (outside && getLayoutManager() != null) {
            // true scrolls at once instead of animating, so the child is in place before the focus
            // settles on it.
            getLayoutManager().requestChildRectangleOnScreen(this, child, new Rect(0, 0, child.getWidth(), child.getHeight()), true);
        }
        super.requestChildFocus(child, focused);
        // This may be NO_POSITION when the child has no adapter position.
        mSelectedPosition = getChildAdapterPosition(child);
        if (mItemAlignmentOffsetPercent >= 0) {
            boolean horizontal = mOrientation == LinearLayoutManager.HORIZONTAL;
            // For example, at 50 percent a card with left 300 and width 200 gives 400. A list 1280
            // wide gives 640, so the list scrolls by -240 and the card's middle lands at the
            // list's middle.
            int childPoint = horizontal
                    ? child.getLeft() + child.getWidth() * mItemAlignmentOffsetPercent / 100
                    : child.getTop() + child.getHeight() * mItemAlignmentOffsetPercent / 100;
            int listPoint = (horizontal ? getWidth() : getHeight()) * mItemAlignmentOffsetPercent / 100;
            int delta = childPoint - listPoint;
            if (delta != 0) {
                smoothScrollBy(horizontal ? delta : 0, horizontal ? 0 : delta);
            }
        }
    }

    /**
     * The focus frame follows the focused card while the list scrolls, as the scroll views' frames
     * do on their scroll changes.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Without this update, the frame would stay where the card was before the scroll.
        FocusViewUtil.updateView(findFocus());
    }
}
