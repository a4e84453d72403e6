/*
 * Builds third-party ad tracking events and reports them to the backend. Each method fills a
 * string map with the six keys channel, time, oiid, cuid, uuid and point. It wraps the map in a
 * JSONObject and passes it to LetvGenericReportUtils.reportByJson under the type "thirdSdkAd". The
 * Kuyun and Nielsen methods fix the channel to their own constant, while the third method takes
 * the channel from its caller.
 */
package com.letv.tv.component.ad.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LetvThirdReportToLetv {

    // 三方会给我们按照固定形式的上报
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_TIME = "time";
    public static final String KEY_OIID = "oiid";
    public static final String KEY_CUID = "cuid";
    public static final String KEY_UUID = "uuid";
    /**
     * These keys name the JSON fields in every report, and all three methods write the same six
     * keys.
     */
    public static final String KEY_POINT = "point";

    // 三方广告上报时使用的类型
    public static final String THIRD_AD_TO_LETV_TYPE = "thirdSdkAd";

    // 以下是传给后台的channel字段值
    public static final String CHANNEL_OF_THIRD_SDK_KUYUN = "kuyun";
    public static final String CHANNEL_OF_THIRD_SDK_NIELSEN = "nielsen";
    public static final String CHANNEL_OF_THIRD_SDK_MIAOZHEN = "miaozhen";
    public static final String CHANNEL_OF_THIRD_SDK_ADMASTER = "admaster";
    public static final String CHANNEL_OF_THIRD_SDK_AVC = "avc";

    // 以下是传给后台的point字段值
    public static final String POINT_START = "start";
    public static final String POINT_MID = "mid";
    public static final String POINT_END = "end";
    public static final String POINT_CLICK = "click";

    // 以下是三方SDK的名称
    public static final String THIRD_SDK_NAME_ADMASTER = "adm";
    public static final String THIRD_SDK_NAME_MIAOZHEN = "mz";

    /**
     * The channel is always "kuyun"; the other five values are stored exactly as passed, with no
     * checks.
     */
    public static void reportEventKuyun(Context context,String time,String oiid,String cuid,String uuid,String point){
        Map<String,String> map = new HashMap<String,String>();
        map.put(KEY_CHANNEL,CHANNEL_OF_THIRD_SDK_KUYUN);
        map.put(KEY_TIME,time);
        map.put(KEY_OIID,oiid);
        map.put(KEY_CUID,cuid);
        map.put(KEY_UUID,uuid);
        map.put(KEY_POINT,point);

        // A fresh map and JSONObject are built on each call, so reports share no state.
        LetvGenericReportUtils.reportByJson(context,THIRD_AD_TO_LETV_TYPE, new JSONObject(map));
    }

    public static void reportEventNielsen(Context context,String time,String oiid,String cuid,String uuid,String point){
        Map<String,String> map = new HashMap<String,String>();
        map.put(KEY_CHANNEL,CHANNEL_OF_THIRD_SDK_NIELSEN);
        map.put(KEY_TIME,time);
        map.put(KEY_OIID,oiid);
        map.put(KEY_CUID,cuid);
        map.put(KEY_UUID,uuid);
        map.put(KEY_POINT,point);

        LetvGenericReportUtils.reportByJson(context,THIRD_AD_TO_LETV_TYPE, new JSONObject(map));
    }

    /**
     * thirdName is written as the channel value as given and is not checked against the CHANNEL_
     * constants, so the caller picks the exact string that reaches the backend.
     */
    public static void reportEventMzOrAdm(Context context,String thirdName,String time,String oiid,String cuid,String uuid,String point){
        Map<String,String> map = new HashMap<String,String>();
        map.put(KEY_CHANNEL,thirdName);
        map.put(KEY_TIME,time);
        map.put(KEY_OIID,oiid);
        map.put(KEY_CUID,cuid);
        map.put(KEY_UUID,uuid);
        map.put(KEY_POINT,point);
        LetvGenericReportUtils.reportByJson(context,THIRD_AD_TO_LETV_TYPE, new JSONObject(map));
    }
}
