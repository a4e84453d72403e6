/*
 * Guide overlay that steps through background images and removes itself after the last one. When
 * it is attached to a window it shows the first image and posts a focus request for 200 ms later.
 * Each back, centre, enter or escape key-down passed to handleKeyEvent advances one step, and the
 * press after the final image detaches the view from its parent. Detaching removes any pending
 * focus message.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.R;

public class PlayHistoryBeginner extends ScaleRelativeLayout {
    private static final String TAG = "PlayHistoryBeginner";

    private static final int MSG_FOCUS = 0;

    private ImageView mBackground;
    private final Handler mHandler = new MyHandler();

    private int currentIndex;
    /**
     * currentIndex is the next image to show; it starts at 0 and only grows, so a re-attached
     * overlay carries on from where it stopped.
     */
    private int[] mSteps;

    public PlayHistoryBeginner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSteps();
        initView(context);
    }

    public PlayHistoryBeginner(Context context) {
        this(context, null);
    }

    public PlayHistoryBeginner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_playhistory_beginner, this);
        mBackground = (ImageView) findViewById(R.id.play_history_beginner_bg_image);
    }

    private void clearMessage() {
        mHandler.removeMessages(MSG_FOCUS);
    }

    private void distory() {
        clearMessage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mBackground != null) {
            // The message carries this view as obj, and distory removes it on detach, so a
            // detached overlay is not focused.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FOCUS, this), 200);
            showNextStep();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        distory();
    }

    /**
     * Static, so the handler keeps no implicit outer reference; it requests focus on the view
     * passed in obj.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FOCUS:
                    ((ViewGroup) msg.obj).requestFocus();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Protected so subclasses can supply other images; the constructor calls it before initView.
     */
    protected void initSteps() {
        mSteps = new int[2];
        mSteps[0] = R.drawable.bg_playhistory_beginner;
        mSteps[1] = R.drawable.bg_playhistory_beginner2;
    }

    /**
     * With two images, the attach call shows image 0, one key press shows image 1, and the next
     * press removes the overlay.
     */
    protected void showNextStep() {
        if (currentIndex < mSteps.length) {
            mBackground.setImageResource(mSteps[currentIndex++]);
        } else {
            removeSelf();
        }
    }

    protected void removeSelf() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public boolean exist() {
        // True while the overlay is still in a parent, which goes false after removeSelf.
        return getParent() != null;
    }

    /**
     * Only key-down of these four keys is consumed; key-up events and other keys return false, so
     * the caller handles them.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (code) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_ESCAPE:
                    Logger.i(TAG, "onKey____" + code);
                    showNextStep();
                    return true;
            }
        }
        return false;
    }
}
