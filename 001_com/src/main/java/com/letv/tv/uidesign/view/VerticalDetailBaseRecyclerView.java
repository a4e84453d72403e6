/*
 * A vertical RecyclerView for the detail page that remembers which item last held focus and
 * returns focus to that item when focus re-enters the list. It also draws the focused item above
 * its siblings and drops D-pad presses that arrive in fast bursts. requestChildFocus records the
 * focused item and its adapter position, and addFocusables later uses that position.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 详情页用RecyclerView
 */

public class VerticalDetailBaseRecyclerView extends RecyclerView {

    private View lastFocusView;

    private long mTimeDelay = 0;
    private long mTimeLast = 0;
    private long mTimeSpace = 0;

    private int mLastFocusPosition = -1;

    public VerticalDetailBaseRecyclerView(Context context) {
        super(context);
        init();
    }

    public VerticalDetailBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalDetailBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Without this flag, the framework never calls getChildDrawingOrder below.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * 保存当前焦点的View
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        if (child != null) {
            lastFocusView = getChildViewHolder(child).itemView;
            mLastFocusPosition = getChildViewHolder(child).getAdapterPosition();
        }
    }

    /**
     * 保证返回焦点
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus() && lastFocusView != null) {
            // Looks the item up by adapter position rather than reusing lastFocusView, so a
            // recycled or rebound view is not offered. If no holder is laid out at that position,
            // the normal search runs.
            RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(mLastFocusPosition);
            if (viewHolder != null) {
                views.add(viewHolder.itemView);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    /**
     * 焦点所在的子View最后绘制
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {

        // Swaps the focused child with the last drawing slot. Example: with 5 children and focus
        // at index 1, slot 4 draws child 1 and slot 1 draws child 4, so the focused item is
        // painted on top.
        final int index = indexOfChild(getFocusedChild());
        if (index >= 0) {
            if (drawingPosition == childCount - 1) {
                if (index > drawingPosition) {
                    return drawingPosition;
                }
                return index;
            }
            if (drawingPosition == index) {
                return childCount - 1;
            }
        }

        return super.getChildDrawingOrder(childCount, drawingPosition);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            long timeCurrent = SystemClock.elapsedRealtime();
            mTimeDelay = timeCurrent - mTimeLast;
            mTimeLast = timeCurrent;

            // mTimeSpace sums the gaps between fast key-down presses. Example: presses 50, 30 and
            // 40 ms apart are all swallowed as the sum grows to 50, 80 and 120. The next press
            // sees a sum over 80, resets it and is dispatched. Any gap over 80 ms also resets the
            // sum.
            if (mTimeSpace <= 80 && mTimeDelay <= 80) {// 按键间隔
                mTimeSpace = mTimeSpace + mTimeDelay;
                return true;
            } else {
                mTimeSpace = 0;
            }

        }
        return super.dispatchKeyEvent(event);
    }
}
