/*
 * Builds parameter maps for three kinds of events: advertisement, on-demand playback and app
 * status. The string constants supply the event-type and status values. Each public method logs
 * its arguments, puts its keys into a new HashMap and passes the map to report, which adds the
 * application name and package name. The singleton is created lazily on the first getInstance
 * call.
 */
package com.letv.tv.statistic.utils;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.AppConfigUtils;
import com.letv.tv.http.model.StargazerReportData;

import java.util.HashMap;
import java.util.Map;

public class LetvManagerReportTools {
    // ==============================================================
    // AD_EVENT_TYPE
    // 1--广告开始播放
    // 2--创意开始展示
    // 3--创意播放结束
    // ==============================================================

    // 1--广告开始播放
    public static final String AD_EVENT_TYPE_START = "1";
    // 3--创意播放结束
    public static final String AD_EVENT_TYPE_OVER = "3";

    // ==============================================================
    // PLAY_EVENT_TYPE
    // 1---播放正片
    // 2---点击暂停
    // 3---拖动进度条
    // 4---快退或者回看（观看过的历史片段）
    // 5—视频播放结束（VOD:直播大概率无）
    // ==============================================================

    // 1---播放正片
    public static final String PLAY_EVENT_TYPE_START = "1";
    // 2---点击暂停
    public static final String PLAY_EVENT_TYPE_PAUSE = "2";
    // 3---拖动进度条
    public static final String PLAY_EVENT_TYPE_SEEK = "3";
    // 4---快退或者回看
    public static final String PLAY_EVENT_TYPE_SEEK_BACK = "4";
    // 5—视频播放结束（VOD:直播大概率无）
    public static final String PLAY_EVENT_TYPE_STOP = "5";

    // ==============================================================
    // Status
    // 1---应用打开
    // 2---应用进入后台
    // 3---应用进入前台
    // 4---应用退出
    // ==============================================================

    // 3---应用进入前台
    public static final String APP_STATUS_START = "3";
    // 4---应用退出
    public static final String APP_STATUS_EXIT = "4";

    /**
     * Created on the first getInstance call rather than at class load.
     */
    private static LetvManagerReportTools sInstance;

    public static LetvManagerReportTools getInstance() {
        if (sInstance == null) {
            sInstance = new LetvManagerReportTools();
        }
        return sInstance;
    }

    private LetvManagerReportTools() {
    }

    /**
     * AD_EVENT_TYPE is expected to be one of the AD_EVENT_TYPE_ constants. mmid becomes
     * ADMaterialID, and adUrl is the URL of the video the ad belongs to.
     */
    public void reportAd(String AD_EVENT_TYPE, String mmid, String adUrl, StargazerReportData report) {
        Logger.print("LetvManagerReportTools", "reportAd eventType=" + AD_EVENT_TYPE + "  id = " + mmid + "  url = " + adUrl);
        Map<String, String> params = new HashMap<String, String>();
                // 广告事件类型、广告素材ID
                params.put("ADEventType", AD_EVENT_TYPE);
                // ADSpace is always "5", which the listed codes mark as a pause ad, regardless of
                // the event type passed in.
                params.put("ADMaterialID", mmid);
                // 1—贴片
                // 2—前贴片
                // 3—中贴片
                // 4—后贴片
                // 5—暂停广告
                params.put("ADSpace", "5");
                // 所属视频播放地址
                // ADUrl
                params.put("ADUrl", adUrl);
                // 订单编号
                // promoId、reqid、posid
                if(report != null){
                    // The order fields are added only when report is non-null; otherwise the map
                    // holds just the ad keys and the app keys.
                    params.put("promoId", report.getPromoId());
                    params.put("reqid", report.getReqid());
                    params.put("posid", report.getPosid());
                }

                report("TYPE_AD", params);
    }

    /**
     * eventType is expected to be one of the PLAY_EVENT_TYPE_ constants. duration is the event
     * start time in seconds, and totalDuration is the full length in seconds, which channels do
     * not provide.
     */
    public void reportplay(String eventType, String duration, String categoryName, String title, String totalDuration) {
        Logger.print("LetvManagerReportTools", "reportplay eventType=" + eventType + "  duration = " + duration + "  categoryName = " + categoryName
                + "  title = " + title + "  totalDuration = " + totalDuration);
        Map<String, String> params = new HashMap<String, String>();
                // VodEventType---内容事件类型
                // VodEventDuration--事件开始时间秒数
                // VodProgramName
                // VodTitle
                // VodMovieDuration---内容片总时长（单位秒）频道没有改值
                params.put("VodEventType", eventType);
                params.put("VodEventDuration", duration);
                params.put("VodProgramName", categoryName);
                params.put("VodTitle", title);
                params.put("VodMovieDuration", totalDuration);
                report("TYPE_DEMAND", params);
    }

    /**
     * status is expected to be APP_STATUS_START ("3", foreground) or APP_STATUS_EXIT ("4", exit).
     * StatusType is fixed at "2", which marks the entry as app status.
     */
    public void reportApp(String status) {
        Logger.print("LetvManagerReportTools", "reportApp status=" + status);
        Map<String, String> params = new HashMap<String, String>();
                // StatusType----状态类型
                // 2-app状态
                params.put("StatusType", "2");
                // Status 对照app状态
                params.put("Status", status);
                report("TYPE_STATUS", params);
    }

    /**
     * Adds the application name and package name to the caller's map, so every event carries the
     * same two identifying keys.
     */
    private void report(String type, Map<String, String> params) {
        params.put("AppName", AppConfig.getApplicationName());
        params.put("AppPackageName", AppConfigUtils.getAppPackageName());
    }

}
