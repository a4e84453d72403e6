/*
 * Holds string keys used for plugin API lookups and fixed integer ids for three plugins; the keys
 * are protected, so only this package and subclasses can read them.
 */
package com.letv.tv.plugin.constants;

public class PluginConstants {

	protected static final String PLUGIN_API_KEY									= "plugin_api";		
	protected static final String PLUGIN_FIRSTPLUGIN_API_KEY			= "firstplugin_api";
	protected static final String LESO_PLUGIN_API_KEY							= "plugin_api_v2";		
	
	public static final int PLUGIN_ID_FIRSTPLUGIN			= 6666;
	public static final int PLUGIN_ID_CHILD            				= 8888;
	public static final int PLUGIN_ID_LESO                      			= 111;
}
