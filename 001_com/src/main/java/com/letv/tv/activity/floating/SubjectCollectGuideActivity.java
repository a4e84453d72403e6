/*
 * Shows a guide overlay that closes itself after ten seconds or on a key press, returning a result
 * that tells whether D-pad up was pressed. D-pad up closes with KEY_UP_PRESS, the timeout closes
 * with KEY_UP_NO_PRESS, and enter or center closes without setting a result.
 */
package com.letv.tv.activity.floating;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.letv.tv.R;

public class SubjectCollectGuideActivity extends BaseFloatingActivity {
    public static final int KEY_UP_NO_PRESS = 0;
    public static final int KEY_UP_PRESS = 1;
    private static final int SHOW_TIME = 10 * 1000;
    private static final int FINISH_SELF = 0x1;
    private final Handler mHandler = new MyHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_collect_guide);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is posted on each resume and pending messages are removed only in onDestroy,
        // so an earlier message can still fire after a later resume.
        mHandler.sendEmptyMessageDelayed(FINISH_SELF, SHOW_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message keeps the handler from finishing an activity that is
        // already destroyed.
        mHandler.removeMessages(FINISH_SELF);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                setResult(KEY_UP_PRESS);
                finish();
                res = true;
                break;
            }
            default: {
                res = super.onKeyDown(keyCode, event);
            }
        }
        return res;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean res;
        switch (keyCode) {
            // No result is set here, so the caller gets the default RESULT_CANCELED, which is 0,
            // the same value as KEY_UP_NO_PRESS.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER: {
                finish();
                res = true;
                break;
            }
            default: {
                res = super.onKeyUp(keyCode, event);
            }
        }
        return res;
    }

    /**
     * The handler is created with the looper of the thread building the activity and finishes it
     * when the timeout message arrives.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH_SELF:
                    setResult(KEY_UP_NO_PRESS);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
