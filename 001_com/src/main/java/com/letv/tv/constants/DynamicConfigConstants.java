/*
 * Names the tab config key and the four tab keys, and lists them in a default page order.
 */
package com.letv.tv.constants;

public final class DynamicConfigConstants {

    public static final String TAB_CONFIG = "tab_config";
    public static final String TAB_MINE_KEY = "mine";
    public static final String TAB_HOME_KEY = "home";
    public static final String TAB_CHANNELS_KEY = "channels";
    public static final String TAB_DISCOVERY_KEY = "discovery";

    /**
     * The default order is mine, home, channels, discovery.
     */
    public static final String[] DEFAULT_PAGE_CONFIG = new String[]{
            TAB_MINE_KEY, TAB_HOME_KEY, TAB_CHANNELS_KEY, TAB_DISCOVERY_KEY
    };
}
