package com.letv.tv.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.core.utils.ProgressUtils;

/**
 * A player screen's progress message (999): the loading window shows over the screen while it is
 * attached.
 */
class ProgressHandler extends Handler {
    private final BaseFrag frag;

    ProgressHandler(BaseFrag frag) {
        // The main looper puts the loading window on the UI thread, whatever thread builds the
        // handler.
        super(Looper.getMainLooper());
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = frag.getActivity();
        // Other messages are ignored. An activity that is finishing gets no window over it.
        if (msg.what == 999 && activity != null && !activity.isFinishing()) {
            ProgressUtils.show(activity);
        }
    }
}
