/*
 * Builds dotted spm identifier strings for home tabs, areas and items, and routes exposure, click
 * and promotion events to logging. Every id starts with the same fixed prefix, followed by
 * zero-padded segments. Each public event method gets a click id from the static builders and may
 * turn a JSON reference string into a string map. It passes both to the private doReport, which
 * logs the id and the force flag. refPageSpmId is the only instance state and is reached only
 * through its getter and setter.
 */
package com.letv.tv.home.report;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger;
import com.letv.core.stargazer.model.VipPromotionInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 首页上报工具
 */
public class HomeReportTools {

    private String refPageSpmId = "";

    public String getRefPageSpmId() {
        return refPageSpmId;
    }

    public void setRefPageSpmId(String refPageSpmId) {
        this.refPageSpmId = refPageSpmId;
    }

    /**
     * The tab id must parse as an int: a null or non-numeric string makes Integer.parseInt throw
     * NumberFormatException before anything is logged.
     */
    public void onTabPageExpose(String tabId) {
        showLog("onTabPageExpose spmId :" + buildPageExposeSpmId(tabId));
    }

    public void onAreaExpose(String spmId) {
        showLog("onAreaExpose spmId :" + spmId);
    }

    /**
     * A null promotion yields a null extra map; otherwise the promotion's own report map is
     * forwarded together with forceReport.
     */
    public void onPromotionReport(int tabId, int areaId, int itemId, VipPromotionInfo vipPromotion, boolean forceReport) {
        doReport(buildClickSpmId(tabId, areaId, itemId), vipPromotion != null ? vipPromotion.getReportExtraMap() : null, forceReport);
    }

    public void onItemClick(String tabId, int areaId, int itemId) {
        doReport(buildClickSpmId(tabId, areaId, itemId), null, false);
    }

    /**
     * itemIdRef is a JSON object string; buildExtraMap turns it into the extra map, or into null
     * when it is empty.
     */
    public void onItemClick(String tabId, int areaId, int itemId, String itemIdRef) {
        doReport(buildClickSpmId(tabId, areaId, itemId), buildExtraMap(itemIdRef), false);
    }

    public void onItemClick(String tabId, int areaId, int itemId, Map<String, String> extraMap) {
        doReport(buildClickSpmId(tabId, areaId, itemId), extraMap, false);
    }

    /**
     * Uses the detail-click layout, whose page segment has no leading 3, unlike onItemClick.
     */
    public void onItemDetailClick(String tabId, int areaId, int itemId, String itemRef) {
        doReport(buildDetailClickSpmId(tabId, areaId, itemId), buildExtraMap(itemRef), false);
    }

    private void doReport(String spmId, Map<String, String> extraMap, boolean forceReport) {
        showLog("doReport spmId :" + spmId + " , expose :" + forceReport);
    }

    /**
     * Returns null for a null or empty string. Otherwise it returns a new map holding every
     * top-level key with the value's toString, so in the sample below index 1 becomes "1".
     * Malformed JSON makes fastjson's parser throw.
     */
    private Map<String, String> buildExtraMap(String itemRefStr) {
        // {"srcTag":"ratio","itemType":"likeCover","ref":"519","recTag":"cloud","index":1}
        if (TextUtils.isEmpty(itemRefStr)) {
            return null;
        }
        Map<String, String> extraMap = new HashMap<>();
        Map<String, Object> refMap = JSON.parseObject(itemRefStr);
        for (Map.Entry<String, Object> entry : refMap.entrySet()) {
            // A JSON null value is kept as a null entry; nested objects and arrays become their
            // JSON text.
            extraMap.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return extraMap;
    }

    public static String buildPageExposeSpmId(String tabId) {
        return buildPageExposeSpmId(Integer.parseInt(tabId));
    }

    /**
     * Example: tab 5 gives "476726.300005". %05d pads to five digits but never cuts longer values,
     * so tab 123456 gives ".3123456".
     */
    public static String buildPageExposeSpmId(int tabId) {
        StringBuilder builder = new StringBuilder("476726");
        builder.append(String.format(Locale.getDefault(), ".3%05d", tabId));
        return builder.toString();
    }

    public static String buildAreaExposeSpmId(String tabId, int port) {
       return buildAreaExposeSpmId(Integer.parseInt(tabId), port);
    }

    /**
     * Adds the area segment after the same page segment as buildPageExposeSpmId; tab 5 with port
     * 12 gives "476726.300005.0012".
     */
    public static String buildAreaExposeSpmId(int tabId, int port) {
        StringBuilder builder = new StringBuilder("476726");
        builder.append(String.format(Locale.getDefault(), ".3%05d", tabId));
        builder.append(String.format(Locale.getDefault(), ".%04d", port));
        return builder.toString();
    }

    public static String buildClickSpmId(String tabId, int port, int oid) {
       return buildClickSpmId(Integer.parseInt(tabId), port, oid);
    }

    public static String buildDetailClickSpmId(String tabId, int port, int oid) {
        return buildDetailClickSpmId(Integer.parseInt(tabId), port, oid);
    }

    /**
     * 首页点击点：page : "3" + 5位导航 , area : 4位数 , item : 6位数
     *
     * @param tabId 一级导航
     * @param port  区域id 推荐位ID
     * @param oid   对象ID
     * @return 根据三个ID组合成的spm Id
     */
    public static String buildClickSpmId(int tabId, int port, int oid) {
        //点击点
        StringBuilder builder = new StringBuilder("476726");
        // Trace for tab 1, port 2, oid 3: the segments ".300001", ".0002" and ".000003" give
        // "476726.300001.0002.000003".
        builder.append(String.format(Locale.getDefault(), ".3%05d", tabId));
        builder.append(String.format(Locale.getDefault(), ".%04d", port));
        builder.append(String.format(Locale.getDefault(), ".%06d", oid));
        return builder.toString();
    }

    /**
     * 详情点击点：page : 5位导航 , area : 4位数 , item : 6位数
     *
     * @param tabId 一级导航
     * @param port  区域id 推荐位ID
     * @param oid   对象ID
     * @return 根据三个ID组合成的spm Id
     */
    public static String buildDetailClickSpmId(int tabId, int port, int oid) {
        //点击点
        StringBuilder builder = new StringBuilder("476726");
        // There is no 3 before the tab here, so tab 1, port 2, oid 3 gives
        // "476726.00001.0002.000003".
        builder.append(String.format(Locale.getDefault(), ".%05d", tabId));
        builder.append(String.format(Locale.getDefault(), ".%04d", port));
        builder.append(String.format(Locale.getDefault(), ".%06d", oid));
        return builder.toString();
    }

    /**
     * 释放资源
     */
    public void doRelease() {

    }


    private void showLog(String info) {
        Logger.i("HomeReportTools", info);
    }
}
