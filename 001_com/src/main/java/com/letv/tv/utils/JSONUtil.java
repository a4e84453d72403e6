package com.letv.tv.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * Writes a value into a parsed jump at a dotted path such as "value.value.CPS_no", making the
 * objects missing on the way; used to add the CPS id and product key to jump JSON.
 */
public class JSONUtil {

    public static JSONObject set(JSONObject root, String path, Object value) {
        String[] keys = path.split("\\.");
        JSONObject node = root;
        // The loop walks every key but the last. For "a.b.c", a and b are found or made, and c is
        // set on b. A path with no dot sets its key on root.
        for (int i = 0; i < keys.length - 1; i++) {
            JSONObject child = node.getJSONObject(keys[i]);
            if (child == null) {
                child = new JSONObject();
                node.put(keys[i], child);
            }
            node = child;
        }
        node.put(keys[keys.length - 1], value);
        return root;
    }
}
