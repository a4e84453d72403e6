/*
 * Builds dotted spm id strings for page, area and click reporting, and holds a refPageSpmId string
 * for callers to set and read. Each id starts with ".3" plus the page id padded to five digits;
 * area ids add a four-digit module part, and click ids add a six-digit position part after that.
 * The expose methods only build or receive an id and write it to the log.
 */
package com.letv.core.report;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HomeReportTools {
    private String refPageSpmId="";
    public String getRefPageSpmId() {
        return refPageSpmId;
    }

    public void setRefPageSpmId(String refPageSpmId) {
        this.refPageSpmId = refPageSpmId;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric tab id, so only digits may
     * be passed.
     */
    public void onTabPageExpose(String pageTabId) {
        String spmId = buildPageExposeSpmId(pageTabId);
        showLog("onTabPageExpose spmId :" + spmId);
    }

    public void onAreaExpose(String spmId) {
        showLog("onAreaExpose spmId :" + spmId);
    }

    /**
     * Returns null for null or empty input. The input must be a JSON object; a null value inside
     * it is kept as a null entry.
     */
    private Map<String, String> buildExtraMap(String extra) {

        if(TextUtils.isEmpty(extra))return null;

        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = JSON.parseObject(extra);

        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            // Each non-null value is stored in its toString form, so numbers and nested JSON
            // become text.
            map.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return map;
    }

    /**
     * 获取spmId
     */
    public static String buildPageExposeSpmId(String pageId) {
        return  buildPageExposeSpmId(Integer.parseInt(pageId));
    }
    public static String buildPageExposeSpmId(int pageId){

        String spmId = "";
        // Padding sets a minimum width only: page 12 gives ".300012", while 123456 gives
        // ".3123456" with nothing cut off.
        spmId += String.format(Locale.getDefault(),".3%05d", pageId);
        return spmId;
    }

    public static String buildAreaExposeSpmId(String pageId,int moduleId) {
        return buildAreaExposeSpmId(Integer.parseInt(pageId), moduleId);
    }
    public static String buildAreaExposeSpmId(int pageId,int moduleId) {
        String spmId = "";
        spmId += String.format(Locale.getDefault(), ".3%05d", pageId);
        spmId += String.format(Locale.getDefault(), ".%04d", moduleId);
        return spmId;
    }
    public static String buildClickSpmId(String pageId,int moduleId,int posId) {
        return buildClickSpmId(Integer.parseInt(pageId), moduleId, posId);
    }

    public static String buildClickSpmId(int pageId,int moduleId,int posId) {
        String spmId = "";
        spmId += String.format(Locale.getDefault(), ".3%05d", pageId);
        spmId += String.format(Locale.getDefault(), ".%04d", moduleId);
        // Example: page 12, module 5 and position 7 give ".300012.0005.000007".
        spmId += String.format(Locale.getDefault(), ".%06d", posId);
        return spmId;
    }

    private void showLog(String message) {
        Logger.i("HomeReportTools", message);
    }

}
