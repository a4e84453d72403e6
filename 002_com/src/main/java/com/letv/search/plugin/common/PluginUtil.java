package com.letv.search.plugin.common;

/**
 * Facts about the plug-in as it runs.
 */
public final class PluginUtil {

    private PluginUtil() {
    }

    /**
     * The plug-in searches the server only and lists no apps installed on the device, so they are
     * always hidden (FeatureManager.isShowLocalApp).
     */
    public static boolean isLocalAppHidden() {
        return true;
    }
}
