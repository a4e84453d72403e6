/*
 * Binds dynamic configuration to one preference type: syncing starts a config sync for it, and
 * lookups read typed values from it by key.
 */
package com.letv.search.plugin;

import com.letv.dynamicconfig.DynamicConfigUtils;

public final class SearchPluginConfig
        extends DynamicConfigUtils {
    public static final String PREF_TYPE = "search_cibn_tv_search_plugin";

    public static void syncSearchConfig() {
        startSyncConfig(PREF_TYPE, null);
    }

    public static <T> T getSearchConfig(String key, Class<T> clazz) {
        return getConfigValue(PREF_TYPE, key, clazz);
    }
}
