package com.letv.tv.player;

import com.letv.tv.player.statics.PvToolUtils;

/** A live play that goes on behind another screen is reported as background play. */
class BackgroundReportTask implements Runnable {
    private final BasePlayFrag frag;

    BackgroundReportTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Nothing is sent without a live model and a context, so a play that is not live reports
        // nothing.
        if (frag.liveModel != null && frag.appContext != null) {
            PvToolUtils.sendBackgroundPlayPlayer(frag.appContext, frag.liveModel, "play", 0, 0,
                    PvToolUtils.getuid(frag.appContext), frag.playRecordIdB, frag.getPlayType(), "-", 0, "-");
        }
    }
}
