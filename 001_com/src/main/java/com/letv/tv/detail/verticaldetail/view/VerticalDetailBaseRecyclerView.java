/*
 * RecyclerView tuned for key-driven focus. It remembers which item last held focus and hands focus
 * back to that item when focus re-enters the list. It draws the focused child after all others so
 * it sits on top, drops key presses that come too fast, and consumes every touch event.
 * requestChildFocus records the item that addFocusables later reads, and init must enable a custom
 * drawing order for getChildDrawingOrder to be used.
 */
package com.letv.tv.detail.verticaldetail.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class VerticalDetailBaseRecyclerView extends RecyclerView {
    /**
     * These three fields drive the key throttle: the gap since the previous press, the time of
     * that press, and the sum of short gaps since the last press that was let through.
     */
    private long mTimeDelay = 0;
    private long mTimeLast = 0;
    private long mTimeSpace = 0;
    /**
     * Stays -1 until a child first gains focus.
     */
    private int mLastFocusPosition = -1;
    private View lastFocusView;

    public VerticalDetailBaseRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VerticalDetailBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalDetailBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without this, ViewGroup never calls getChildDrawingOrder and the focused child gets no
        // special order.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            // Records the direct child's item view and adapter position each time focus moves
            // inside the list.
            lastFocusView = getChildViewHolder(child).itemView;
            mLastFocusPosition = getChildViewHolder(child).getAdapterPosition();
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {

        // When focus comes from outside, only the remembered item is offered, so focus lands back
        // on it. If that position has no bound view holder, for example because it scrolled off,
        // the normal search runs instead.
        if (!hasFocus() && lastFocusView != null) {
            RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(mLastFocusPosition);
            if (viewHolder != null) {
                views.add(viewHolder.itemView);
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Example with 5 children and focus at index 2: draw step 4 returns 2 and draw step 2
        // returns 4. The focused child is drawn last, on top, and the child it displaced takes its
        // slot.
        int lastChildIndex = childCount - 1;//最后绘制的位置
        int focusIndex = indexOfChild(getFocusedChild());//当前焦点View的位置
        int result;
        if (focusIndex >= 0) {
            if (i == lastChildIndex) {
                //最后一个位置绘制焦点View，使其位于最上层
                if (focusIndex > i) {
                    result = i;
                } else {
                    result = focusIndex;
                }
            } else if (i == focusIndex) {
                //焦点View原来的位置改为绘制最后一个View
                result = lastChildIndex;
            } else {
                result = super.getChildDrawingOrder(childCount, i);
            }
        } else {
            // With no focused child, the default order is used.
            result = super.getChildDrawingOrder(childCount, i);
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            //按键过快时丢弃部分按下事件
            long curTime = SystemClock.elapsedRealtime();
            mTimeDelay = curTime - mTimeLast;
            mTimeLast = curTime;
            // Example with presses every 50ms: the first passes because of the long gap, which
            // resets the sum. The next two are consumed as the sum grows to 50 and then 100. The
            // fourth passes because the sum now exceeds 80, so about one press in three gets
            // through. Only ACTION_DOWN is throttled.
            if (mTimeSpace > 80 || mTimeDelay > 80) {
                mTimeSpace = 0;
            } else {
                mTimeSpace += mTimeDelay;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Consumes every touch event without calling super, so touch gestures are not handled by
        // RecyclerView.
        return true;
    }
}
