package com.letv.tv.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The spaces around each item of a detail page's row: top, bottom, left and right, in pixels.
 * A row changes them with setDecoration before adding the decoration again.
 */
public class DetailSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mTop;
    private int mBottom;
    private int mLeft;
    private int mRight;

    public DetailSpacesItemDecoration(int top, int bottom, int left, int right) {
        setDecoration(top, bottom, left, right);
    }

    /**
     * New values only affect later getItemOffsets calls; existing items keep their offsets until
     * the decoration is added again.
     */
    public void setDecoration(int top, int bottom, int left, int right) {
        mTop = top;
        mBottom = bottom;
        mLeft = left;
        mRight = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom, so the order differs from the constructor's
        // top, bottom, left, right.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
