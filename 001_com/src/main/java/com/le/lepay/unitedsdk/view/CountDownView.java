/*
 * Shows a days, hours, minutes and seconds countdown on four buttons inflated from a layout. Each
 * tick, run through tickRunnable or a what-0 handler message, decrements the fields and refreshes
 * the button texts. tick reposts tickRunnable one second later until every field is zero, then
 * calls the Callback if one is set.
 */
package com.le.lepay.unitedsdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.le.lepay.libs.ui.AbsFocusView;
import com.letv.pay.view.scaleview.ScaleButton;
import com.letv.pay.view.scaleview.ScaleLinearLayout;
import com.le.lepay.unitedsdk.R;

public class CountDownView extends ScaleLinearLayout {
    private int days;
    private int hours;
    private int minutes;
    private int seconds;
    private Callback callback;
    private ScaleButton dayButton;
    private ScaleButton hourButton;
    private ScaleButton minButton;
    private ScaleButton secButton;
    private TextView tipView;

    /**
     * The handler is bound to the looper of the thread that builds the view. Message code 0
     * performs one tick and text update, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tick();
                    updateText();

                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Posting this once starts a self-sustaining chain, because tick posts it again with a 1000 ms
     * delay.
     */
    public Runnable tickRunnable = new Runnable() {
        public void run() {
            tick();
            updateText();
        }
    };

    private void tick() {
        if (isFinished()) {
            // callback is never assigned in this class, so it may still be null when the countdown
            // reaches zero.
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            // Borrows downward like a clock: from 0 days, 1 hour, 0 minutes, 0 seconds, seconds
            // goes to -1 and wraps to 59, minutes wraps to 59 and hours drops to 0, giving
            // 0:0:59:59.
            seconds--;
            if (seconds < 0 && !isFinished()) {
                minutes--;
                seconds = 59;
                if (minutes < 0) {
                    minutes = 59;
                    hours--;
                    if (hours < 0) {
                        hours = 23;
                        days--;
                    }
                }
            }
            // Reposting only in the unfinished branch is what stops the chain once all fields
            // reach zero.
            handler.postDelayed(tickRunnable, 1000);
        }
    }


    private void initViews(Context context) {
        ViewGroup vRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_countdown, this, true);
        dayButton = (ScaleButton) vRoot.findViewById(R.id.countdown_day);
        hourButton = (ScaleButton) vRoot.findViewById(R.id.countdown_hour);
        minButton = (ScaleButton) vRoot.findViewById(R.id.countdown_min);
        secButton = (ScaleButton) vRoot.findViewById(R.id.countdown_sec);

        // All four buttons get the same focus_type tag value.
        dayButton.setTag(R.id.focus_type, AbsFocusView.g);
        hourButton.setTag(R.id.focus_type, AbsFocusView.g);
        minButton.setTag(R.id.focus_type, AbsFocusView.g);
        secButton.setTag(R.id.focus_type, AbsFocusView.g);

        tipView = (TextView) vRoot.findViewById(R.id.cashier_countDown_tip);
    }

    private boolean isFinished() {
        return minutes == 0 && hours == 0 && seconds == 0 && days == 0;
    }

    private void updateText() {
        // Values are shown without zero padding, so 5 seconds reads as 5.
        dayButton.setText(days + "");
        hourButton.setText(hours + "");
        minButton.setText(minutes + "");
        secButton.setText(seconds + "");
    }

    public static interface Callback {
        void onFinish();
    }
}
