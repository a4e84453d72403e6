/*
 * Vertical list for the detail page that thins out rapid repeated key-downs, consumes every touch
 * event, and can jump back to the first row while notifying the detail event dispatcher.
 */
package com.letv.tv.detail.verticaldetail.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.letv.core.log.Logger;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.uidesign.widget.VRecyclerView;

/**
 * RecyclerView that throttles rapid key presses and ignores touch events.
 */
public class DetailVerticalRecyclerView extends VRecyclerView {

    /**
     * mTimeDelay is the gap since the previous key-down, mTimeLast is that key-down's time, and
     * mTimeSpace is the sum of gaps since the last key-down that was let through.
     */
    private long mTimeDelay = 0L;
    private long mTimeLast = 0L;
    private long mTimeSpace = 0L;

    public DetailVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailVerticalRecyclerView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long timeNow = SystemClock.elapsedRealtime();
            mTimeDelay = timeNow - mTimeLast;
            mTimeLast = timeNow;
            // swallow key-downs arriving within 80ms of each other
            if (mTimeSpace > 80L || mTimeDelay > 80L) {
                mTimeSpace = 0;
            } else {
                // With repeats every 30ms the sum grows to 30, 60 and 90 while three presses are
                // swallowed. The next press sees a sum above 80 and passes, so about one repeat in
                // four reaches the list.
                mTimeSpace += mTimeDelay;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Reports every touch as consumed without calling the superclass, so touch does not scroll
        // the list.
        return true;
    }

    public void back2Top() {
        scrollToPosition(0);
        Logger.i("mdy", "back2Top");
        DetailDataProvider.get().getDetailEventDispatch().onBack2Top();
    }
}
