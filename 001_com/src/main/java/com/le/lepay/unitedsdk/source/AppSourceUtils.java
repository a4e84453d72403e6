/*
 * Helpers that decide where a launch came from and fire a launch intent. isFromVideoSource checks
 * the calling package, then looks up the pull_from property in the private SourceId table.
 * startAction sends an action-based intent carrying a source id and a value.
 */
package com.le.lepay.unitedsdk.source;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.le.lepay.unitedsdk.log.LOG;

import java.util.Map;

public class AppSourceUtils {
    private static String TAG = AppSourceUtils.class.getSimpleName();
    private static String APP_STORE_ACTION = "com.letv.tvos.appstore.external.new";

    /**
     * Known source ids; the ones containing 10231 form the group that isLeSourceId accepts.
     */
    private enum SourceId {
        LE_DESKTOP("1023100"),
        FIND_VIDEO_DESKTOP("1023101"),
        TX_DESKTOP("1023102"),
        SEARCH_DESKTOP("1023103"),
        SEARCH_APP("1023104"),
        LEFAN_DESKTOP("1023105"),
        LEFAN_APP("1023106"),
        SCREEN_SAVER("1023107"),
        TX_APP("1023200"),
        CASHIER("1023300");

        String sourceId;

        SourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        // only ids starting with 10231 count as Le sources
        public static boolean isLeSourceId(String id) {
            LOG.logI(TAG + " fromle sourceId :" + id);
            if (id == null) {
                return false;
            }
            // Matches when id is a substring of one of the 10231 ids. "1023100" matches and
            // "1023200" does not, and a fragment such as "102310" also matches.
            for (SourceId source : values()) {
                if (source.sourceId.indexOf("10231") != -1 && source.sourceId.contains(id))
                    return true;
            }
            return false;
        }
    }

    public static void startAction(Context context, int sourceId, String xmpId, String sourceAction) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(sourceAction);
            // NEW_TASK is needed when context is not an Activity; with a null context nothing is
            // sent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", sourceId);
            intent.putExtra("value", xmpId);
            context.startActivity(intent);
        }
    }

    public static boolean isTencentVideoApp(String app) {
        return !TextUtils.isEmpty(app) ? app.equals("com.ktcp.tvvideo") : false;
    }

    public static boolean isFromVideoSource(String app, Map<String, String> prop) {
        // prop must be non-null. The pull_from check runs only when videoId is non-empty and app
        // equals the fixed package name.
        return !TextUtils.isEmpty(prop.get("videoId")) && isTencentVideoApp(app) ?
                SourceId.isLeSourceId(prop.get("pull_from")) : false;
    }

}
