package com.letv.tv.plugin;

/**
 * the listener of plugin load result
 *
 */
public interface PluginLoadListener {
    /**
     * invoked when plugin is ready to use
     *
     * @param pluginId  the id of plugin
     * @param pluginApi the instance of API class
     */
    public void onPrepared(int pluginId, Object pluginApi);

    /**
     * invoked when error
     *
     * @param pluginId         the id of plugin
     * @param pluginErrMessage error message
     */
    public void onError(int pluginId, String pluginErrMessage);
}
