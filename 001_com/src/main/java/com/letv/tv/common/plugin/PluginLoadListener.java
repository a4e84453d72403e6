package com.letv.tv.common.plugin;

public interface PluginLoadListener {

    /**
     * api is the object created from the plugin's declared API class.
     */
    void onPrepared(int pluginId, Object api);

    /**
     * 1. 插件不支持的框架<br/>
     * 2. 插件加载失败<br/>
     * 3. 插件没有api<br/>
     * 4. ...<br/>
     * 
     * @param pluginId
     * @param msg
     */
    void onError(int pluginId, String msg);
}
