package com.letv.tv.plugin;

import android.content.Intent;

/**
 * <p>The instance of PluginApi represents a instance of Widget</p>
 * <p>I try to encapsulate external operations with this Class</p>
 */
public interface PluginApi {
    /**
     * <p>this method is designed to call uniform like Broadcast</p>
     *
     * @param intent cannot be null ,the content of it can be used to differentiate action
     */
    public void call(Intent intent);

}
