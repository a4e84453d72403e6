package com.letv.tv.player.report;

import android.content.Context;

import com.letv.tv.model.PlayModel;
import com.letv.tv.player.statics.PvToolUtils;

/** The recommendation screen's action reports: a step of a play and a user's action on a recommendation. */
public final class ReportUtils {

    private ReportUtils() {
    }

    /** A step of the play under way (its action code), under the play's record id. */
    public static void reportStep(Context context, String recordId, String step) {
        PvToolUtils.SendActionPlayer(context, step, recordId, 0, "-", "-", "-", PvToolUtils.getuid(context), "-", "-");
    }

    /** An action on a recommended video (its type is the report's result code). */
    public static void reportRecommend(Context context, String action, String type, PlayModel model, String uid,
            String key) {
        PvToolUtils.SendActionPlayer(context, action, key, Integer.parseInt(type), model, uid,
                PvToolUtils.getUuid_play(), "-");
    }
}
