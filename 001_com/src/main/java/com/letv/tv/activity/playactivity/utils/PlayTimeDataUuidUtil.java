package com.letv.tv.activity.playactivity.utils;

import com.letv.core.utils.SystemUtil;

/**
 * 提供上报播放流程时使用的UUID
 */
public class PlayTimeDataUuidUtil {
    // 播放时，播放时长及首帧耗时上报的vid 和  uuid 
    private static String sVidForPlayTimeReport = "";
    private static String sUuidForPlayTimeReport = "";

    /** 获取播放流程使用的UUID */
    public static String getUuidForPlayTimeDataReport(String vid) {
        // A new id is made when the vid changes: MAC address, an underscore, then the current milliseconds.
        // Two calls in the same millisecond give the same id.
        if (vid != null && vid.equals(sVidForPlayTimeReport)
                && sUuidForPlayTimeReport != null && sUuidForPlayTimeReport.length() > 0) {
            return sUuidForPlayTimeReport;
        }
        sVidForPlayTimeReport = vid;
        sUuidForPlayTimeReport = SystemUtil.getMacAddress() + "_" + System.currentTimeMillis();
        return sUuidForPlayTimeReport;
    }

    /** 重置UUID */
    public static void resetUuidForPlayTimeDataReport() {
        // After a reset both fields are null, not the empty strings they start with.
        sVidForPlayTimeReport = null;
        sUuidForPlayTimeReport = null;
    }

    /** 更新UUID */
    public static void refreshUuidForPlayTimeDataReport(String vid) {
      sUuidForPlayTimeReport = SystemUtil.getMacAddress() + "_" + System.currentTimeMillis();
    }
 
}
