/*
 * RecyclerView base that draws the focused child after its siblings so it sits on top of them.
 * Children are not clipped to the view's bounds or padding. onDraw records the focused child's
 * index before the children are drawn, and getChildDrawingOrder swaps that index with the last
 * drawing slot. The view itself is not focusable, and exceptions from scrollBy are caught.
 */
package com.letv.tv.module.filter.sort.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class BaseRecyclerView extends RecyclerView {
    /**
     * Child index of the focused view, or -1 when no child has focus.
     */
    private int indexOfFocusView = 0;

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusAttributes(context);
        // Custom drawing order must be enabled, or getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void doSetNestedScrollingEnabled(boolean enable) {
        setNestedScrollingEnabled(enable);
    }

    protected void initFocusAttributes(Context context) {
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * With 5 children and the focused one at index 1, step 4 returns 1 and step 1 returns 4, while
     * other steps keep the default order. A negative index means nothing is focused and gives the
     * default order.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int result = i;
        int requestedFocusChildIndex = indexOfFocusView;
        if (requestedFocusChildIndex >= 0) {
            if (i == childCount - 1) {
                // Swap the focused child with the last one so that it is drawn last,
                // on top of its siblings.
                if (requestedFocusChildIndex > i) {
                    result = i;
                } else {
                    result = requestedFocusChildIndex;
                }
            } else if (i == requestedFocusChildIndex) {
                result = childCount - 1;
            } else {
                result = super.getChildDrawingOrder(childCount, i);
            }
        } else {
            result = super.getChildDrawingOrder(childCount, i);
        }

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        View focusedChild = getFocusedChild();
        // Runs in onDraw, before the children are drawn in the same frame, so the drawing order
        // uses the current focused child. indexOfChild gives -1 when there is none.
        indexOfFocusView = indexOfChild(focusedChild);
        super.onDraw(canvas);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Any exception from scrolling is printed and swallowed, so callers of scrollBy never see
        // it.
        try {
            super.scrollBy(x, y);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
