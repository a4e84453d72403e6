package com.letv.tv.player.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.core.utils.NetworkUtils;
import com.letv.tv.player.statics.PvToolUtils;

/** The oldest player's play reports (a stall, "block", with its length), through the report queue. */
public final class PlayStatistics {

    private PlayStatistics() {
    }

    public static void report(Context context, String action, int interval, String netType, String recordId,
            String categoryId, String albumId, String videoId, String duration, int type, String stream,
            String playerVersion, String weid, String streamCode) {
        // The user id is read from the context on each call. The other values pass through as they
        // were given.
        PvToolUtils.sendPlayPlayer2(context, action, 0, interval, PvToolUtils.getuid(context), recordId, categoryId,
                albumId, videoId, duration, netType, type, stream, playerVersion, 0, weid);
    }

    /** "wifi", "wired", "mobile", or "-" without a network. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = NetworkUtils.getNetworkInfo(context);
        // No network information reads as "-".
        if (info == null) {
            return "-";
        }
        switch (info.getType()) {
        case ConnectivityManager.TYPE_WIFI:
            return "wifi";
        case ConnectivityManager.TYPE_ETHERNET:
            return "wired";
        default:
            // Every other connection type, not only cellular, is reported as "mobile".
            return "mobile";
        }
    }
}
