package com.letv.tv.player.report;

import android.content.Context;

import com.letv.core.LetvCoreApp;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.SpecialTopicModel;
import com.letv.tv.model.VideoTopicsPackageContentModel;
import com.letv.tv.player.statics.PvToolUtils;

/** The recommendation screen's action reports: a step of a play and a user's action on a recommendation. */
public final class ReportUtils {

    private ReportUtils() {
    }

    /** A step of the play under way (its action code), under the play's record id. */
    public static void reportStep(Context context, String recordId, String step) {
        // The fields that a step has no value for are sent as "-".
        PvToolUtils.SendActionPlayer(context, step, recordId, 0, "-", "-", "-", PvToolUtils.getuid(context), "-", "-");
    }

    /** An action on a recommended video (its type is the report's result code). */
    public static void reportRecommend(Context context, String action, String type, PlayModel model, String uid,
            String key) {
        // type must be numeric text; anything else throws NumberFormatException out of this call.
        PvToolUtils.SendActionPlayer(context, action, key, Integer.parseInt(type), model, uid,
                PvToolUtils.getUuid_play(), "-");
    }

    /** A video of a topic chosen or played full screen: an action report with the topic's and the video's ids. */
    public static void report(SpecialTopicModel topic, VideoTopicsPackageContentModel content, String channel) {
        Context context = LetvCoreApp.appContext;
        // A null topic or content sends "-" in its fields instead of failing, and the action code
        // is always "0".
        PvToolUtils.SendActionPlayer(context, "0", "-", 0, content != null ? content.getCategory() : "-",
                topic != null ? topic.getId() : "-", content != null ? content.getId() : "-",
                PvToolUtils.getuid(context), "-", channel);
    }
}
