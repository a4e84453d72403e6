package cn.gardario.voiceassistant.service.talk;

import org.json.JSONObject;

/**
 * Reads the voice service's JSON without throwing: bad text or a missing key give the fallback.
 */
public class JsonTool {
    /** Null when the text is no JSON object. */
    public static JSONObject parseToJSONObject(String json) {
        try {
            // Null text gives null without trying to parse.
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** Null when the key is missing. */
    public static String getJsonValue(JSONObject json, String key) {
        return getJsonValue(json, key, null);
    }

    public static String getJsonValue(JSONObject json, String key, String defaultValue) {
        // Values that are not strings come back as their text, 5 as "5".
        return json == null ? defaultValue : json.optString(key, defaultValue);
    }

    /** Null when there is no object under the key. */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        // Also null when the value under the key is not an object.
        return json == null ? null : json.optJSONObject(key);
    }
}
