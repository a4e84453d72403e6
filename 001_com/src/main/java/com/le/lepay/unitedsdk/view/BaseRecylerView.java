/*
 * Throttles vertical D-pad navigation in a RecyclerView by swallowing up and down key presses that
 * arrive too soon after the last accepted one.
 */
package com.le.lepay.unitedsdk.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class BaseRecylerView extends RecyclerView {
    public BaseRecylerView(Context context) {
        super(context);
    }

    public BaseRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private long preTime = 0;

    // 上下方向键按下间隔小于200毫秒时丢弃该事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) && event.getAction() == KeyEvent.ACTION_DOWN) {
            long curTime = System.currentTimeMillis();
            // preTime moves only on accepted presses, so presses at 0, 150 and 250 ms let through
            // 0 and 250. Key-up events always pass.
            if (curTime - preTime < 200) {
                return true;
            }
            preTime = curTime;
        }
        return super.dispatchKeyEvent(event);
    }
}
