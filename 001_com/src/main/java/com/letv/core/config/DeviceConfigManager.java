package com.letv.core.config;

import com.letv.core.utils.SharedPreferencesManager;

/**
 * The device settings that the terminal config answer carries (its JSON text), kept in the app's
 * preferences.
 */
public class DeviceConfigManager {
    private static final String KEY_DEVICE_CONFIG = "device_config_from_server";
    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    public void storeDeviceInfoFromServer(String deviceConfig) {
        // Each call replaces the text stored under device_config_from_server.
        SharedPreferencesManager.putString(KEY_DEVICE_CONFIG, deviceConfig);
    }
}
