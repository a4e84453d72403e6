package com.letv.lepaysdk.model;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A trade the cashier shows, as the cashier server answers it; its "skin" object holds the
 * colours the cashier draws with.
 */
public class TradeInfo implements java.io.Serializable {
    private Map<String, String> skinMaps = new HashMap<String, String>();

    public static TradeInfo fromJsonObject(JSONObject json) {
        TradeInfo info = new TradeInfo();
        JSONObject skin = json.optJSONObject("skin");
        if (skin != null) {
            Iterator<String> keys = skin.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                info.skinMaps.put(key, skin.optString(key));
            }
        }
        return info;
    }

    public Map<String, String> getSkinMaps() {
        return skinMaps;
    }
}
