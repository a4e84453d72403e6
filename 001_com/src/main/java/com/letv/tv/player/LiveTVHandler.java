package com.letv.tv.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The live list's handler on the main thread: 101 moves the program's progress on (each second),
 * 103 shows the program of the channel chosen a second ago (its position in msg.obj).
 */
class LiveTVHandler extends Handler {
    private final LiveTVFrag frag;

    LiveTVHandler(LiveTVFrag frag) {
        // Bound to the main looper, so the fragment's views are touched on the UI thread whichever
        // thread builds the handler.
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages still queued after detaching are dropped.
        if (frag.getActivity() == null) {
            return;
        }
        switch (msg.what) {
        case 101:
            frag.updateProgress();
            break;
        case 103:
            frag.showProgramInfo((Integer) msg.obj);
            break;
        default:
            break;
        }
    }
}
