package com.letv.lib.core.utils;

import com.letv.core.utils.SpUtils;

/**
 * The component version's handle on the app's preference store, {@link SpUtils}: the login helper
 * keeps the signed-in account there, the pay helper reads it and keeps the last pay status.
 */
public class LeSPUtil {
    private static final LeSPUtil INSTANCE = new LeSPUtil();

    public static LeSPUtil getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        // The empty string is passed as the default for a missing key.
        return SpUtils.getString(key, "");
    }

    /**
     * Only int values are written through this class.
     */
    public void put(String key, int value) {
        SpUtils.putInt(key, value);
    }
}
