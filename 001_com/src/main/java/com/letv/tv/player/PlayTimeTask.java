package com.letv.tv.player;

import com.letv.tv.player.report.PlayerStatsReporter;

/** Every three minutes while the channel plays: the seconds played since the last report. */
class PlayTimeTask implements Runnable {
    private final PlayLiveFrag frag;

    PlayTimeTask(PlayLiveFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.playView != null && frag.playView.isPlaying()) {
            // Whole seconds since the last report, then the start moves to now. For example, 180
            // 999 ms reports 180.
            long now = System.currentTimeMillis();
            PlayerStatsReporter.reportTime(frag.liveModel, "time", frag.playRecordIdB, frag.playView,
                    (now - frag.playStartTime) / 1000L);
            frag.playStartTime = now;
        }
    }
}
