/*
 * Builds dot-separated spm ids from a fixed prefix, a section string and zero-padded numbers, and
 * passes them with a string map of extras to doReport. One click report parses a JSON object
 * string into that map. The other two put a single "searchContent" entry in it.
 */
package com.letv.tv.filter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class FilterReportTools {

    /**
     * Example: spmC "a1" and sub 7 give "476726.a1.0007". Values wider than four digits are
     * written in full, not cut.
     */
    public static String buildClickSpmId(String spmC, int sub) {
        String spmId = "476726" + String.format(Locale.getDefault(), ".%s", spmC);
        spmId += (String.format(Locale.getDefault(), ".%04d", sub));
        return spmId;
    }

    /**
     * Adds a six-digit part, so sub 7 and subsub 12 give "476726.<spmC>.0007.000012".
     */
    public static String buildClickSpmId(String spmC, int sub, int subsub) {
        String spmId = "476726" + String.format(Locale.getDefault(), ".%s", spmC);
        spmId += (String.format(Locale.getDefault(), ".%04d", sub));
        spmId += (String.format(Locale.getDefault(), ".%06d", subsub));
        return spmId;
    }

    public static void onItemClickReport(String spmC, int sub, int subsub, String extra) {
        String spmId = buildClickSpmId(spmC, sub, subsub);
        Map<String, String> extras = buildExtraMap(extra);
        doReport(spmId, extras, false);
    }

    public static void onItemClickReport1(String spmC, int sub, int subsub,
                                          String searchContent) {
        String spmId = buildClickSpmId(spmC, sub, subsub);
        Map<String, String> extras = new HashMap<>();
        extras.put("searchContent", searchContent);
        doReport(spmId, extras, false);
    }

    public static void onItemClickReport1(String spmC, int sub, String searchContent) {
        String spmId = buildClickSpmId(spmC, sub);
        Map<String, String> extras = new HashMap<>();
        extras.put("searchContent", searchContent);
        doReport(spmId, extras, false);
    }

    private static void doReport(String spmId, Map<String, String> extras, boolean isSpeedLog) {
    }

    private static Map<String, String> buildExtraMap(String extra) {
        // Null or empty extra yields a null map, not an empty one, and that null is what doReport
        // receives.
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        Map<String, String> extrasMap = new HashMap<>();
        // Text that is not valid JSON makes parseObject throw. Each value is stored through
        // toString, so a nested object is kept as its JSON text.
        Map<String, Object> extras = JSON.parseObject(extra);
        Set<Map.Entry<String, Object>> extraSet = extras.entrySet();
        for (Map.Entry<String, Object> map : extraSet) {
            extrasMap.put(map.getKey(), map.getValue().toString());
        }
        return extrasMap;
    }
}
