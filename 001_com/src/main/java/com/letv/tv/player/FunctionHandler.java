package com.letv.tv.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The animated player menu's handler on the main thread: message 1 (20 s after the last key; 3 s
 * on a single video's first list, 5 s on a recommendation) closes the menu.
 */
class FunctionHandler extends Handler {
    private final BaseFunctionFrag frag;

    FunctionHandler(BaseFunctionFrag frag) {
        // Bound to the main looper, so menu views are touched on the UI thread wherever messages
        // come from.
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the fragment is detached, message 1 is ignored.
        if (msg.what == 1 && frag.getActivity() != null) {
            frag.hideDown();
        }
    }
}
