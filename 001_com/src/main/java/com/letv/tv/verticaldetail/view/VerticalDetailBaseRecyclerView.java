/*
 * A RecyclerView that draws its focused child last so that it paints over its neighbours. It
 * swallows key-down events that arrive in quick bursts and consumes all touch events itself.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class VerticalDetailBaseRecyclerView extends RecyclerView {
    private long mTimeDelay = 0;
    private long mTimeLast = 0;
    /**
     * The time gap summed across consecutive swallowed key-downs. It resets to 0 when a key-down
     * is let through.
     */
    private long mTimeSpace = 0;

    public VerticalDetailBaseRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public VerticalDetailBaseRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalDetailBaseRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Swaps the focused child with the last drawing slot. With 5 children and child 1 focused,
        // slot 4 draws child 1 and slot 1 draws child 4. With no focused child, the default order
        // is used.
        final int focused = indexOfChild(getFocusedChild());
        if (focused >= 0) {
            if (i == childCount - 1) {
                return (focused > i) ? i : focused;
            } else if (i == focused) {
                return childCount - 1;
            }
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Trace with key-downs 50 ms apart after a pause: the first passes because the delay is
        // over 80 and the sum resets to 0. The second is swallowed and the sum becomes 50, and the
        // third is swallowed and it becomes 100. The fourth passes because the sum is over 80.
        // Key-up events always pass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = SystemClock.elapsedRealtime();
            mTimeDelay = currentTime - mTimeLast;
            mTimeLast = currentTime;
            // swallow key-downs that repeat within 80 ms
            if (mTimeSpace > 80L || mTimeDelay > 80L) {
                mTimeSpace = 0;
            } else {
                mTimeSpace += mTimeDelay;
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true without calling super, so the RecyclerView's own touch scrolling never
        // runs.
        return true;
    }
}
