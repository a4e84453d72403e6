package com.letv.core.burrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger;

/**
 * Keeps what the intent that opened the app last said about its opener. An intent without a
 * "from" extra (an in-app open) clears it.
 */
public class ExternalJumpConfig {
    private static final String TAG = "ExternalJumpConfig";

    /**
     * This static state holds one opener for the whole process and is replaced on each call.
     */
    private static ExternalJumpInfo sJumpInfo;
    private static ExternalJumpReportInfo sReportInfo;

    public static void buildExternalJumpInfo(Intent intent) {
        // Cleared first so an in-app open or a missing intent leaves no stale opener.
        sJumpInfo = null;
        sReportInfo = null;
        String from = intent == null ? null : intent.getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            return;
        }
        ExternalJumpInfo info = new ExternalJumpInfo();
        info.setFrom(from);
        Bundle extras = intent.getExtras();
        // Read untyped so that a non-string extra is kept too, e.g. an int 5 becomes "5".
        Object resource = extras == null ? null : extras.get("resource");
        info.setResource(resource == null ? null : String.valueOf(resource));
        sJumpInfo = info;
        String value = intent.getStringExtra("value");
        if (!TextUtils.isEmpty(value)) {
            // A malformed value loses only the report info. The jump info is already set.
            try {
                sReportInfo = JSON.parseObject(value, ExternalJumpReportInfo.class);
            } catch (Exception e) {
                Logger.print(TAG, "report info parse error :" + e);
            }
        }
    }

    public static ExternalJumpInfo getJumpInfo() {
        return sJumpInfo;
    }

    public static ExternalJumpReportInfo getReportInfo() {
        return sReportInfo;
    }

    public static String getFrom() {
        return sJumpInfo == null ? null : sJumpInfo.getFrom();
    }

    public static String getResource() {
        return sJumpInfo == null ? null : sJumpInfo.getResource();
    }
}
