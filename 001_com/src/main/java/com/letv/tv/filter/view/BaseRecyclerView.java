/*
 * RecyclerView base that keeps itself out of the focus chain, lets children draw outside its
 * bounds, and draws the focused child last so it appears above its neighbours. onDraw records the
 * focused child's index, and getChildDrawingOrder uses it when the children are drawn afterwards.
 */
package com.letv.tv.filter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 通用RecycleView 优化
 */
public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFocusBehavior(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public void doSetNestedScrollingEnabled(boolean isScrollingEnabled) {
        this.setNestedScrollingEnabled(isScrollingEnabled);
    }

    /**
     * The list itself never takes focus, so focus lands on its children. Without clipping, a
     * focused child drawn larger than its slot is not cut off.
     */
    protected void setupFocusBehavior(Context context) {
        setFocusable(false);
        setFocusableInTouchMode(false);
        setClipChildren(false);
        setClipToPadding(false);
    }

    private int indexOfFocusView = 0;

    /**
     * Swaps the focused child with the last drawing slot. With 5 children and focus at index 1,
     * slot 4 draws child 1 and slot 1 draws child 4. A value of -1 keeps the default order.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if ( indexOfFocusView >= 0 ) {
            if ( i == childCount - 1 ) {
                return indexOfFocusView > i ? i : indexOfFocusView;
            }

            if ( i == indexOfFocusView ) {
                return childCount - 1;
            }
        }

        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    public void onDraw(Canvas c) {
        // indexOfChild gives -1 when no child is focused.
        indexOfFocusView = indexOfChild(getFocusedChild());
        super.onDraw(c);
    }

    @Override
    public void scrollBy(int x, int y) {
        // An exception thrown by the scroll is printed and the scroll is dropped instead of
        // propagating.
        try {
            super.scrollBy(x, y);
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}
