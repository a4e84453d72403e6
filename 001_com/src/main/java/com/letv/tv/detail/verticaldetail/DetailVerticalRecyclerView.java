/*
 * A vertical recycler view for the detail page that drops key-downs arriving in quick bursts and
 * consumes every touch event without passing it to the base class. It can also scroll back to the
 * first item and tell the shared detail event dispatcher.
 */
package com.letv.tv.detail.verticaldetail;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.letv.core.log.Logger;
import com.letv.tv.detail.data.DetailDataProvider;
import com.letv.tv.uidesign.widget.VRecyclerView;

public class DetailVerticalRecyclerView extends VRecyclerView {

    private long mTimeDelay = 0l;
    private long mTimeLast = 0l;
    private long mTimeSpace = 0l;

    public DetailVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public DetailVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // swallow key presses that arrive in quick succession
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            long current = SystemClock.elapsedRealtime();
            mTimeDelay = current - mTimeLast;
            mTimeLast = current;
            // A key-down is swallowed while both its gap and the running total are at most 80 ms.
            // For example, take presses at 0, 50 and 90 ms after a pause: the first passes, and
            // the second (gap 50, total 0) and third (gap 40, total 50) are swallowed. A fourth at
            // 130 ms passes because the total has reached 90. Key-up events are never filtered.
            if(mTimeSpace <= 80l && mTimeDelay <= 80l){
                mTimeSpace = mTimeSpace + mTimeDelay;
                return true;
            }else{
                mTimeSpace = 0l;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }



    public void back2Top() {
        scrollToPosition(0);
        Logger.d("mdy","back2Top");
        DetailDataProvider.get().getDetailEventDispatch().onBack2Top();
    }
}
