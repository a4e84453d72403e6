package com.letv.tv.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The player menu's handler on the main thread: message 1 (sent 20 s after the last key, 3 s on a
 * single video's first list) closes the menu; posted focus moves run through it too.
 */
class AutoHideHandler extends Handler {
    private final BaseFunctionFragWithoutAnim frag;

    AutoHideHandler(BaseFunctionFragWithoutAnim frag) {
        // The handler is bound to the main looper, so it can be built on any thread.
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other messages are ignored, and a detached fragment is not hidden.
        if (msg.what == 1 && frag.getActivity() != null) {
            frag.hideDown();
        }
    }
}
