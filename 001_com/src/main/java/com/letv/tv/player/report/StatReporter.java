package com.letv.tv.player.report;

import android.content.Context;

import com.letv.tv.model.PlayLiveModel;
import com.letv.tv.player.statics.PvToolUtils;

/**
 * The live menu's reports, through the oldest player's report queue: a menu action (its code and
 * value, with the category, album and video ids), a play's page view, and the play's action.
 */
public final class StatReporter {

    private StatReporter() {
    }

    public static void reportMenuAction(Context context, String acode, String ap, String cid, String pid,
            String vid, String curUrl, String ch) {
        // The result code is always 0, and the user id is read from the context on each call.
        PvToolUtils.SendActionPlayer(context, acode, ap, 0, cid, pid, vid, PvToolUtils.getuid(context), curUrl, ch);
    }

    public static void reportPlayInfo(Context context, String cid, String pid, String vid, String rcid, int type,
            String url, String stream, String title, String ref, String bip, String weid) {
        // ref and bip share one field, joined by "&": "a" and "b" give "a&b".
        PvToolUtils.SendPvPlay(context, PvToolUtils.getuid(context), cid, pid, vid, PvToolUtils.getUuid(), rcid,
                type, url, ref + "&" + bip, title, PvToolUtils.getilu(context), weid);
    }

    public static void reportPlayAction(Context context, PlayLiveModel model, String action, String netType,
            long time, String ref) {
        // err and the time are 0, and time goes in the played-seconds slot, as in
        // PlayerStatsReporter.reportTime.
        PvToolUtils.sendLivePlayPlayer(context, model, action, 0, 0, PvToolUtils.getuid(context),
                PvToolUtils.getUuid_play(), time, ref);
    }

    /** "wifi", "wired", "mobile", or "-" without a network. */
    public static String getNetType(Context context) {
        return PlayStatistics.getNetworkType(context);
    }

    public static long getTimestamp() {
        // This is wall-clock milliseconds.
        return System.currentTimeMillis();
    }
}
