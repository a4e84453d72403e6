/*
 * Process-wide singleton that records the page path as numbered levels together with the latest
 * StargazerReportData. Setting a level drops every deeper level, so the path always ends at the
 * most recently set depth. getHierarchy joins the remaining names in key order with "|".
 */
package com.letv.tv.statistic.utils;

import android.text.TextUtils;

import com.letv.tv.http.model.StargazerReportData;

import java.util.Iterator;
import java.util.TreeMap;

public class HierarchyUtil {
    public static int HIERARCHY_1 = 1;
    public static int HIERARCHY_2 = 2;
    public static int HIERARCHY_3 = 3;
    public static int HIERARCHY_4 = 4;
    public static int HIERARCHY_5 = 5;

    private HierarchyUtil() {
    }

    private final static HierarchyUtil mInstance = new HierarchyUtil();

    /**
     * Keys are level numbers stored as strings, so the TreeMap sorts them as text; this matches
     * numeric order only for single-digit levels.
     */
    private final TreeMap<String, String> mMap = new TreeMap<String, String>();

    public static HierarchyUtil getInstance() {
        return mInstance;
    }

    /**
     * Example: after setting 1="home", 2="tv" and 3="x", calling setHierarchy(2, "movie") removes
     * level 3 and replaces level 2, so getHierarchy returns "home|movie".
     */
    public void setHierarchy(int hierarchy, String hierarchyName) {
        Iterator<String> iterator = mMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            int map_key = Integer.parseInt(key);
            if (hierarchy < map_key) {
                iterator.remove();
                mMap.remove(key);
            }
        }
        mMap.put(hierarchy + "", hierarchyName);
    }

    private StargazerReportData report;
    public StargazerReportData getReportData() {
        return report;
    }
    public String getReportDataString() {
        return getReportData() != null ? getReportData().toString() : "-";
    }
    public void setReportData(StargazerReportData report) {
        this.report = report;
    }

    public String getHierarchy() {
        String hierarchy = mMap.values().toString();
        if (!TextUtils.isEmpty(hierarchy)) {
            // Turns the "[a, b]" form of the values into "a|b". Because every space and comma is
            // rewritten, spaces inside a name are also removed and commas inside a name become
            // "|". An empty map yields "".
            hierarchy = hierarchy.replace(",", "|").replace("[", "").replace("]", "").replace(" ", "");
            // A single null name prints as "[null]", which becomes "null" and is mapped to "".
            if ("null".equals(hierarchy)) {
                hierarchy = "";
            }
        }
        return hierarchy;
    }
}
