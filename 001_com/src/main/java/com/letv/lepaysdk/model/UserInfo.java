package com.letv.lepaysdk.model;

import org.json.JSONObject;

/**
 * The paying user as the cashier server gives it.
 */
public class UserInfo implements java.io.Serializable {
    private String bindMobile;

    public static UserInfo fromJsontoObject(JSONObject json) {
        UserInfo info = new UserInfo();
        // A missing bindMobile gives an empty string, not null, unlike the models that read with a
        // null fallback.
        info.bindMobile = json.optString("bindMobile");
        return info;
    }

    public String getBindMobile() {
        return bindMobile;
    }
}
