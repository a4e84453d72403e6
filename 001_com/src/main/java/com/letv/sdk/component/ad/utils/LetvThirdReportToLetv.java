/*
 * Reports third-party ad measurement events through the generic statistics path. Each of the three
 * methods fills a map with the same six keys (channel, time, oiid, cuid, uuid and point). It wraps
 * the map in a JSONObject and passes it to LetvGenericReportUtils.reportByJson under the type
 * thirdSdkAd, so one report carries one event as a single JSON value. The Kuyun and Nielsen
 * methods fix the channel, and the third takes it from the caller.
 */
package com.letv.sdk.component.ad.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LetvThirdReportToLetv {
    /**
     * Channel names written under the channel key of a report.
     */
    public static final String CHANNEL_OF_THIRD_SDK_MIAOZHEN = "miaozhen";
    public static final String CHANNEL_OF_THIRD_SDK_ADMASTER = "admaster";
    public static final String CHANNEL_OF_THIRD_SDK_KUYUN = "kuyun";
    public static final String CHANNEL_OF_THIRD_SDK_NIELSEN = "nielsen";
    public static final String CHANNEL_OF_THIRD_SDK_AVC = "avc";

    public static final String THIRD_AD_TO_LETV_TYPE = "thirdSdkAd";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_TIME = "time";
    public static final String KEY_OIID = "oiid";
    public static final String KEY_CUID = "cuid";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_POINT = "point";
    /**
     * 庙甄（miaoZhen）第三方sdk简称
     */
    public static final String THIRD_SDK_NAME_MIAOZHEN = "mz";
    /**
     * admaster（admaster）第三方sdk简称
     */
    public static final String THIRD_SDK_NAME_ADMASTER = "adm";
    public static final String POINT_START = "start";
    public static final String POINT_MID = "mid";
    public static final String POINT_END = "end";
    public static final String POINT_CLICK = "click";

    /**
     * 上报酷云第三方广告事件
     * @param time
     * @param point
     */
    public static void reportEventKuyun(Context context, String time, String oiid, String cuid, String uuid,
            String point) {
        // All six keys are always put, whatever the arguments are, so each report has the same key
        // set.
        Map<String, String> values = new HashMap<String, String>();
        values.put(KEY_CHANNEL, CHANNEL_OF_THIRD_SDK_KUYUN);
        values.put(KEY_TIME, time);
        values.put(KEY_OIID, oiid);
        values.put(KEY_CUID, cuid);
        values.put(KEY_UUID, uuid);
        values.put(KEY_POINT, point);
        // The boolean returned by reportByJson is dropped, so callers get no signal about whether
        // the report string was built.
        LetvGenericReportUtils.reportByJson(context, THIRD_AD_TO_LETV_TYPE, new JSONObject(values));
    }

    /**
     * 上报尼尔森第三方广告事件
     * @param time
     * @param point
     */
    public static void reportEventNielsen(Context context, String time, String oiid, String cuid, String uuid,
            String point) {
        Map<String, String> values = new HashMap<String, String>();
        values.put(KEY_CHANNEL, CHANNEL_OF_THIRD_SDK_NIELSEN);
        values.put(KEY_TIME, time);
        values.put(KEY_OIID, oiid);
        values.put(KEY_CUID, cuid);
        values.put(KEY_UUID, uuid);
        values.put(KEY_POINT, point);
        LetvGenericReportUtils.reportByJson(context, THIRD_AD_TO_LETV_TYPE, new JSONObject(values));
    }

    /**
     * 按指定渠道上报第三方广告事件
     * @param time
     */
    public static void reportEventMzOrAdm(Context context, String channel, String time, String oiid, String cuid,
            String uuid, String point) {
        Map<String, String> values = new HashMap<String, String>();
        // The channel string is stored without checks, so any value, not only the miaozhen or
        // admaster names, goes into the report.
        values.put(KEY_CHANNEL, channel);
        values.put(KEY_TIME, time);
        values.put(KEY_OIID, oiid);
        values.put(KEY_CUID, cuid);
        values.put(KEY_UUID, uuid);
        values.put(KEY_POINT, point);
        LetvGenericReportUtils.reportByJson(context, THIRD_AD_TO_LETV_TYPE, new JSONObject(values));
    }
}
