package com.letv.search.plugin.common;

/**
 * Plugin-wide switches read by the feature manager.
 */
public final class PluginUtil {

    private PluginUtil() {
    }

    /**
     * The installed-apps column is hidden in this version of the search board (see
     * FeatureManager.isShowLocalApp).
     */
    public static boolean isLocalAppHidden() {
        // Always true here; no config or device check changes it.
        return true;
    }
}
