package com.letv.tv.player;

import com.letv.tv.player.core.Interface.OnStartPrepareListener;
import com.letv.tv.player.util.PlayActivityHelper;

/** The player starts to prepare a video: the time is taken and the buffer shows. */
class PlayerEventCallback implements OnStartPrepareListener {
    private final BasePlayFrag frag;

    PlayerEventCallback(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onStartPrepare() {
        // The start time is static and shared by all screens, so the latest prepare overwrites it.
        PlayActivityHelper.prepareStartTime = System.currentTimeMillis();
        if (frag.bufferView != null) {
            frag.showBuffer();
        }
    }
}
