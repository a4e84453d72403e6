package cn.com.norvarex.common.utils;

import org.json.JSONObject;

import java.util.Map;

public class NorvarexMapUtil {

    /** the map as a JSON object text, in the map's order */
    public static String mapToJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            try {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    // Null values become empty strings, because JSONObject.put with a null value
                    // removes the key instead of storing it.
                    json.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            } catch (Exception ignored) {
                // keys are never null here
            }
        }
        return json.toString();
    }
}
