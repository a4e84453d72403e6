package cn.gardario.voiceassistant.service.talk;

import org.json.JSONObject;

/**
 * Null-safe reads of the voice service's JSON protocol strings.
 */
final class JsonTool {
    private JsonTool() {
    }

    /**
     * An empty object for null or bad JSON, so the getters below can always be called.
     */
    static JSONObject parseToJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    static String getJsonValue(JSONObject object, String key) {
        return getJsonValue(object, key, "");
    }

    /**
     * The value as a string, or defaultValue when the object is null or lacks the key.
     */
    static String getJsonValue(JSONObject object, String key, String defaultValue) {
        if (object == null || !object.has(key) || object.isNull(key)) {
            return defaultValue;
        }
        return object.optString(key, defaultValue);
    }

    static JSONObject getJSONObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }
}
