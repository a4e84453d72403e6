/*
 * Puts a key into a string map, storing "-" in place of the value when StringUtils.equalsNull
 * flags it, and skipping the pair when it flags the key.
 */
package com.letv.search.report.utils;

import com.letv.core.utils.StringUtils;

import java.util.Map;

public class PutNotNullUtil {

    private static final String DEFAULT_EMPTY = "-";

    public static Map put(Map<String, String> params, String key, String value) {
        if (!StringUtils.equalsNull(key)) {
            if (StringUtils.equalsNull(value)) {
                params.put(key, DEFAULT_EMPTY);
            } else {
                params.put(key, value);
            }
        }
        return params;
    }

}
