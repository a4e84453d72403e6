package com.letv.tv.common;

import com.letv.core.LetvCoreApp;
import com.letv.tv.model.GeneralLiveProgram;
import com.letv.tv.model.SportsLiveProgram;
import com.letv.tv.player.statics.PvToolUtils;

/**
 * The live screens' play reports through the report queue: the load time (type 1), the play
 * result (2), the play's end with its length (3) and a stall with its length (4); err 0 is a
 * success, 4 a failure.
 */
public final class PlayStatsReporter {
    /**
     * Indexed by the report type; slot 0 is a placeholder so that types 1 to 4 map directly, and a
     * type outside 0..4 throws.
     */
    private static final String[] ACTIONS = { "-", "init", "play", "end", "block" };

    private PlayStatsReporter() {
    }

    public static void report(GeneralLiveProgram program, int err, int type, long duration) {
        report(program == null ? null : program.getId(), err, type, duration);
    }

    public static void report(SportsLiveProgram program, int err, int type, long duration) {
        report(program == null ? null : program.getId(), err, type, duration);
    }

    private static void report(String programId, int err, int type, long duration) {
        // Nothing is reported before the app context is set.
        if (LetvCoreApp.appContext == null) {
            return;
        }
        // A missing program id is sent as "-" in both id fields.
        String id = programId == null ? "-" : programId;
        // The duration goes out cast to int and, divided by 1000, as a second value: 2500 gives
        // 2500 and 2.
        PvToolUtils.sendPlayPlayer2(LetvCoreApp.appContext, ACTIONS[type], err, (int) duration,
                PvToolUtils.getuid(LetvCoreApp.appContext), PvToolUtils.getUuid_play(), "-", id, id, "-", "-", 0, "-",
                "3.0", duration / 1000, "-");
    }
}
