package com.letv.tv.ad.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Packs third-party ad-monitoring events into a JSON object keyed by channel, time, oiid, cuid,
 * uuid and point. It sends them through GenericReportUtils.reportByJson under the type
 * "thirdSdkAd". The Kuyun method fixes the channel to "kuyun", while the other method takes any
 * channel string from the caller. The boolean result of reportByJson is discarded, so callers get
 * no sign of the outcome.
 */
public class ThirdReportToLetv {

    public static final String THIRD_SDK_NAME_ADMASTER = "adm";
    public static final String THIRD_SDK_NAME_MIAOZHEN = "mz";
    /**
     * 传到板端的统计类型
     */
    public static final String THIRD_AD_TO_LETV_TYPE = "thirdSdkAd";

    /**
     * 第三方sdk渠道的名字
     */
    public static final String CHANNEL_OF_THIRD_SDK_ADMASTER = "admaster";
    public static final String CHANNEL_OF_THIRD_SDK_MIAOZHEN = "miaozhen";
    public static final String CHANNEL_OF_THIRD_SDK_AVC = "avc";
    public static final String CHANNEL_OF_THIRD_SDK_NIELSEN = "nielsen";
    public static final String CHANNEL_OF_THIRD_SDK_KUYUN = "kuyun";

    /**
     * 第三方sdk参数所对应的key
     */
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_TIME = "time";
    public static final String KEY_OIID = "oiid";
    public static final String KEY_CUID = "cuid";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_POINT = "point";

    /**
     * 第三方sdk上报乐数据时的点
     */
    public static final String POINT_START = "start";
    public static final String POINT_MID = "mid";
    public static final String POINT_END = "end";
    public static final String POINT_CLICK = "click";

    /**
     * 酷云上报数据
     */
    public static void reportEventKuyun(Context mContext, String time, String oiid, String cuid, String uuid, String point) {
        // A HashMap gives no fixed key order, so the key order in the JSON text is unspecified.
        Map<String, Object> params = new HashMap<>();
        params.put(ThirdReportToLetv.KEY_CHANNEL, ThirdReportToLetv.CHANNEL_OF_THIRD_SDK_KUYUN);
        params.put(ThirdReportToLetv.KEY_TIME, time);
        params.put(ThirdReportToLetv.KEY_OIID, oiid);
        params.put(ThirdReportToLetv.KEY_CUID, cuid);
        params.put(ThirdReportToLetv.KEY_UUID, uuid);
        params.put(ThirdReportToLetv.KEY_POINT, point);
        // The JSON text becomes the single payload item, which report URL-encodes and cuts to 500
        // encoded characters.
        GenericReportUtils.reportByJson(mContext, ThirdReportToLetv.THIRD_AD_TO_LETV_TYPE, new JSONObject(params));
    }

    /**
     * 秒针和广告监测的上报方式
     */
    public static void reportEventMzOrAdm(Context mContext, String channel, String time, String oiid, String cuid, String uuid, String point) {
        // Builds the same six keys as the Kuyun method; only the channel value comes from the
        // argument.
        Map<String, Object> params = new HashMap<>();
        params.put(ThirdReportToLetv.KEY_CHANNEL, channel);
        params.put(ThirdReportToLetv.KEY_TIME, time);
        params.put(ThirdReportToLetv.KEY_OIID, oiid);
        params.put(ThirdReportToLetv.KEY_CUID, cuid);
        params.put(ThirdReportToLetv.KEY_UUID, uuid);
        params.put(ThirdReportToLetv.KEY_POINT, point);
        GenericReportUtils.reportByJson(mContext, ThirdReportToLetv.THIRD_AD_TO_LETV_TYPE, new JSONObject(params));
    }
}
