/*
 * Holds PLUGIN_ID_LESO, the plugin id used in PluginManager's framework calls.
 */
package com.letv.tv.common.plugin;

public class PluginConstants {

    /**
     * 插件id
     */
    public static final int PLUGIN_ID_LESO = 111;

}
