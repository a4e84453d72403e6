/*
 * A RecyclerView that is not focusable itself, does not clip its children or padding, and draws
 * its focused child in the last drawing slot. onDraw records the focused child's index before each
 * draw so that getChildDrawingOrder can use it. Both scroll methods catch and print any exception
 * the base class throws, so the caller continues instead of crashing.
 */
package com.letv.tv.uidesign.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * use custom children draw order so that the focused view is drawn last and is not covered by its siblings
 */
public class LeBaseRecyclerView extends RecyclerView {

    /**
     * Index of the focused child from the latest onDraw; it is -1 when no child has focus, because
     * indexOfChild finds no match for null.
     */
    private int indexOfFocusView = 0;

    public LeBaseRecyclerView(Context context) {
        this(context, null);
    }

    public LeBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureFocus();
        setChildrenDrawingOrderEnabled(true);
    }

    public void doSetNestedScrollingEnabled(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    protected void configureFocus() {
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The focused index and the last slot trade places. Example: with 5 children and focus at
        // 2, slot 4 draws child 2, slot 2 draws child 4, and every other slot uses the default
        // order.
        if (indexOfFocusView >= 0) {
            if (i == childCount - 1) {
                // If the recorded index no longer fits under childCount, the last slot draws its
                // own child.
                if (indexOfFocusView > i) {
                    return i;
                }
                return indexOfFocusView;
            }
            if (i == indexOfFocusView) {
                return childCount - 1;
            }
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    public void onDraw(Canvas c) {
        // Recorded here because the children's drawing pass follows onDraw in the same frame, so
        // getChildDrawingOrder sees the current focus.
        indexOfFocusView = indexOfChild(getFocusedChild());
        super.onDraw(c);
    }

    @Override
    public void scrollBy(int x, int y) {
        try {
            super.scrollBy(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        try {
            super.smoothScrollBy(dx, dy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
