/*
 * Callback for a change to one configuration key, registered per module.
 */
package com.letv.dynamicconfig.common;

public interface OnConfigChangeListener {
    void onConfigChanged(String key);
}
