/*
 * RecyclerView that draws its focused child last and scales its layout through ScreenUtils once
 * inflated, printing and ignoring any exception from that step. The custom drawing order is
 * enabled only below API 21, and only by the two- and three-argument constructors.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.utils.ScreenUtils;

public class ScaledRecyclerView extends RecyclerView {


    public ScaledRecyclerView(Context context) {
        super(context);
    }

    public ScaledRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaledRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT < 21) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // the focused child is drawn last so it stays on top
        View focused = getFocusedChild();
        int lastChildIndex = 0;
        // Without a focused direct child the default order is kept.
        if (focused == null || ((lastChildIndex = indexOfChild(focused)) < 0)) {
            return super.getChildDrawingOrder(childCount, i);
        }

        // E.g. 5 children with focus at index 1 give the order 0, 2, 3, 4, 1.
        if (i < lastChildIndex) {
            return i;
        }
        if (i >= childCount - 1) {
            return lastChildIndex;
        }
        return i + 1;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            ScreenUtils.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
