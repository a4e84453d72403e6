package com.letv.core.burrow;

import com.alibaba.fastjson.JSONObject;

/**
 * What this build knows of the portal's jump strings: the newest jump type its pages handle
 * (LePageJump's types end at 70, the account centre), and the default jump of a channel's "all"
 * button, the filter page of that channel (type 69, route /app/sort).
 */
public class JumpConfig {
    /**
     * Jump types above this value are newer than this build's pages. Raise it when LePageJump
     * gains a type.
     */
    private static final int MAX_DATA_TYPE = 70;
    private static final int TYPE_SORT = 69;

    public static int curMaxDataType() {
        return MAX_DATA_TYPE;
    }

    public static String getDefaultSortJump(String channelId) {
        JSONObject value = new JSONObject();
        value.put("channelId", channelId);
        JSONObject jump = new JSONObject();
        jump.put("type", TYPE_SORT);
        jump.put("value", value);
        // For channel "1" this gives type 69 with value {"channelId":"1"}. The key order in the
        // text is not fixed.
        return jump.toJSONString();
    }
}
