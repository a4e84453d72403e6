/*
 * Reads and writes values in fastjson JSONObject trees using dotted paths, and converts between
 * JSON text and Java objects with Gson. set and get both split the key at its first dot and
 * recurse into the named child object, so a.b.c addresses three levels.
 */
package com.letv.core.utils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * json解析工具类
 */
public class LeJsonUtil {
    /**
     * Type selectors for get; any other value makes get return the raw stored object.
     */
    public static final int JSON_TYPE = 1;
    public static final int STRING_TYPE = 2;
    public static final int INT_TYPE = 3;

    /**
     * 设置json，path是路径，有 . 即表示子json，如 k1.k2.k3 表示 json.getJSONObject(k1).getJSONObject(k2).put(k3, value)
     *
     * @param json  源josn串
     * @param key   要替换的key
     * @param value 替换的value，支持String,String[]
     */
    public static JSONObject set(JSONObject json, String key, Object value) {
        // A null value leaves json untouched, and value types other than String and String[] are
        // ignored as well.
        if (value != null) {
            int i = key.indexOf(".");
            if (i == -1) {
                if (value instanceof String) {
                    json.put(key, value);
                } else if (value instanceof String[]) {
                    JSONObject j2 = json.getJSONObject(key);
                    if (j2 == null) {
                        j2 = new JSONObject();
                    }
                    String[] array = (String[]) value;
                    // The array is read as key, value pairs and merged into the existing child
                    // object; {"k1","v1","k2","v2"} adds k1 and k2, so the length must be even.
                    for (int k = 0, max = array.length; k < max; k += 2) {
                        j2.put(array[k], array[k + 1]);
                    }
                    json.put(key, j2);
                }
            } else {
                // Example: set(json, "a.b", "x") creates a if it is absent, attaches it to json
                // first, then puts b:x inside it, giving {"a":{"b":"x"}}.
                String key1 = key.substring(0, i);
                try {
                    JSONObject j2 = json.getJSONObject(key1);
                    if (j2 == null) {
                        j2 = new JSONObject();
                        json.put(key1, j2);
                    }
                    set(j2, key.substring(i + 1), value);
                } catch (Exception e) {
                    // An exception while descending is printed, and the partly updated json is
                    // still returned.
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * 获取源json串中的值
     *
     * @param json 源josn串
     * @param key  要获取的key
     */
    public static Object get(JSONObject json, String key, int type) {
        Object result = null;
        int i = key.indexOf(".");
        if (i == -1) {
            switch (type) {
                case JSON_TYPE:
                    result = json.getJSONObject(key);
                    break;
                case STRING_TYPE:
                    result = json.getString(key);
                    break;
                case INT_TYPE:
                    // fastjson's getIntValue gives 0 for a missing key, so 0 cannot be told apart
                    // from absence; the result is a boxed Integer.
                    result = json.getIntValue(key);
                    break;
                default:
                    result = json.get(key);
                    break;
            }
        } else {
            String key1 = key.substring(0, i);
            JSONObject child = json.getJSONObject(key1);
            // A missing intermediate object yields null rather than an exception.
            if (child != null) {
                result = get(child, key.substring(i + 1), type);
            }
        }
        return result;
    }

    /**
     * Returns null when the text is not valid JSON for the type; a new Gson is built on every
     * call.
     */
    public static <T> T getBean(String json, Class<T> type) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static String getJson(Object value) {
        Gson gson = new Gson();
        return gson.toJson(value);
    }
}
