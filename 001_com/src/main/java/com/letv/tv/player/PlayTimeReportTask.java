package com.letv.tv.player;

import com.letv.tv.player.statics.PvToolUtils;

/** Every three minutes of play: a "time" play report for the video. */
class PlayTimeReportTask implements Runnable {
    private final BasePlayFrag frag;

    PlayTimeReportTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.vodModel != null && frag.appContext != null && frag.playView != null) {
            // A duration of 0 or less, not yet known, is sent as "-". The 180 is the three minutes
            // in seconds.
            int duration = frag.playView.getDuration();
            PvToolUtils.sendPlayPlayer(frag.appContext, frag.vodModel, "time", 0, 0,
                    PvToolUtils.getuid(frag.appContext), frag.playRecordIdA, duration > 0 ? String.valueOf(duration) : "-",
                    180, "-", "play=rec");
        }
    }
}
