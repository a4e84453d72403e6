/*
 * Callback for PluginManager.loadPluginApi: receives either the loaded API object or a failure
 * message.
 */
package com.letv.core.leso;

public interface PluginLoadListener {
    void onPrepared(Object pInstance);

    void onError(String msg);
}
