package com.letv.search.core.bigdata.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Writes the several values of one expose (positions, titles, ids) as one report property.
 */
public class ArrayFormatUtil {

    /**
     * The list as a JSON array text, e.g. ["1","2"]; null for no list.
     */
    public static String parseToArray(List<String> values) {
        // Null stays null rather than becoming text; an empty list gives [].
        if (values == null) {
            return null;
        }
        return JSON.toJSONString(values);
    }
}
