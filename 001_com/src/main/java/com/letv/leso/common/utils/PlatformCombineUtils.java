/*
 * Joins the keys of a flag map into one comma-separated string; getPushFlagStringFromMap only
 * calls getPlatformString.
 */
package com.letv.leso.common.utils;

import java.util.HashMap;
import java.util.Set;

public class PlatformCombineUtils {

    private PlatformCombineUtils() {

    }

    public static String getPushFlagStringFromMap(HashMap<String, String> map) {
        return getPlatformString(map);
    }

    public static String getPlatformString(HashMap<String, String> map) {
        if (map == null || map.size() == 0) {
            return "";
        }
        Set<String> keys = map.keySet();
        StringBuilder sb = new StringBuilder();
        // Values are ignored, order follows HashMap iteration, and every key is followed by a
        // comma, so {"a":"x"} gives "a,".
        for (String key : keys) {
            sb.append(key);
            sb.append(",");
        }
        return sb.toString();
    }
}
