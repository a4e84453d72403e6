package com.letv.leso.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Blinks the cursor every 800 ms while text is shown: 1001 hides it, 1000 shows it at 0.4 alpha.
 */
final class CursorHandler extends Handler {

    private final CursorView cursor;

    CursorHandler(CursorView cursor) {
        // Bound to the main looper, so setAlpha runs on the UI thread whichever thread created the
        // handler.
        super(Looper.getMainLooper());
        this.cursor = cursor;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1001) {
            cursor.setAlpha(0f);
            // Each message queues the other, so once started the blink repeats until its messages
            // are removed.
            sendEmptyMessageDelayed(1000, 800);
        } else if (msg.what == 1000) {
            cursor.setAlpha(0.4f);
            sendEmptyMessageDelayed(1001, 800);
        }
    }
}
