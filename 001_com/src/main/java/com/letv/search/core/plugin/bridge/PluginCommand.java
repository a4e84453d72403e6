/*
 * Defines three distinct integer command codes, 1 to 3, for the plugin side of the bridge.
 */
package com.letv.search.core.plugin.bridge;

public interface PluginCommand {

	public static final int PLUGIN_CMD_NAVI_ALBUM     = 1;
	public static final int PLUGIN_CMD_NAVI_VIDEO     = 2;
	public static final int PLUGIN_CMD_NAVI_TOPIC     = 3;

}
