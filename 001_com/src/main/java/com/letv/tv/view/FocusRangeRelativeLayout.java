/*
 * Limits which children can take focus by filtering addFocusables through optional pixel edges. A
 * child is offered only if it is VISIBLE and overlaps the box formed by whichever edges are set.
 * The outer edges apply when focus comes from outside; the inner-move edges apply while focus is
 * already inside, unless that check is switched off. Force flags keep the outer left and right
 * edges for up and down moves, and the outer top and bottom edges for left and right moves.
 */
package com.letv.tv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleRelativeLayout;

import java.util.ArrayList;

public class FocusRangeRelativeLayout extends ScaleRelativeLayout {

    /**
     * A null edge means no limit on that side. Edges are compared with the children's positions
     * relative to this layout.
     */
    private Integer mFocusableEdgeTop;

    private Integer mFocusableEdgeBottom;

    private Integer mFocusableEdgeLeft;

    private Integer mFocusableEdgeRight;

    private Integer mFocusableEdgeLeftForInnerMove;

    private Integer mFocusableEdgeRightForInnerMove;

    private Integer mFocusableEdgeTopForInnerMove;

    private Integer mFocusableEdgeBottomForInnerMove;

    private boolean mForceInnerVertical;

    private boolean mForceInnerHorizontal;

    private boolean mIgnoreWhtherFocusInDescendant = false;

    public FocusRangeRelativeLayout(Context context) {
        super(context);
    }

    public FocusRangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRangeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // True when this layout or one of its descendants holds focus.
        final boolean focusWithinDescendants = findFocus() != null;
        boolean innerMove = focusWithinDescendants && !mIgnoreWhtherFocusInDescendant;

        Integer focusableEdgeLeft, focusableEdgeRight, focusableEdgeTop, focusableEdgeBottom;
        if (innerMove) {
            // 左右边界
            if (mForceInnerVertical && (direction == FOCUS_UP || direction == FOCUS_DOWN)) {
                focusableEdgeLeft = mFocusableEdgeLeft;
                focusableEdgeRight = mFocusableEdgeRight;
            } else {
                focusableEdgeLeft = mFocusableEdgeLeftForInnerMove;
                focusableEdgeRight = mFocusableEdgeRightForInnerMove;
            }
            // 上下边界
            if (mForceInnerHorizontal && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
                focusableEdgeTop = mFocusableEdgeTop;
                focusableEdgeBottom = mFocusableEdgeBottom;
            } else {
                focusableEdgeTop = mFocusableEdgeTopForInnerMove;
                focusableEdgeBottom = mFocusableEdgeBottomForInnerMove;
            }
        } else {
            focusableEdgeLeft = mFocusableEdgeLeft;
            focusableEdgeRight = mFocusableEdgeRight;
            focusableEdgeTop = mFocusableEdgeTop;
            focusableEdgeBottom = mFocusableEdgeBottom;
        }

        final int count = getChildCount();
        View child;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            // Overlap is strict. With a left edge of 100, a child spanning 50..100 is skipped,
            // while one spanning 50..101 is kept.
            if (child.getVisibility() == View.VISIBLE
                    && (focusableEdgeLeft == null || child.getRight() > focusableEdgeLeft)
                    && (focusableEdgeRight == null || child.getLeft() < focusableEdgeRight)
                    && (focusableEdgeTop == null || child.getBottom() > focusableEdgeTop)
                    && (focusableEdgeBottom == null || child.getTop() < focusableEdgeBottom)
                    ) {
                // Only children are offered; this override never adds the layout itself as a
                // focusable.
                child.addFocusables(views, direction, focusableMode);
            }
        }
    }

    public void setFocusableEdgeLeft(Integer left) {
        this.mFocusableEdgeLeft = left;
    }

    public void setFocusableEdgeRight(Integer right) {
        this.mFocusableEdgeRight = right;
    }

    /**
     * When true, the outer edges are used even while focus is inside.
     */
    public void setIgnoreWhtherFocusInDescendant(boolean ignore) {
        this.mIgnoreWhtherFocusInDescendant = ignore;
    }

    public void setFocusableEdgeLeftForInnerMove(Integer left) {
        this.mFocusableEdgeLeftForInnerMove = left;
    }

    public void setFocusableEdgeRightForInnerMove(Integer right) {
        this.mFocusableEdgeRightForInnerMove = right;
    }

    public void setForceInnerVertical(boolean forceInnerVertical) {
        this.mForceInnerVertical = forceInnerVertical;
    }
}
