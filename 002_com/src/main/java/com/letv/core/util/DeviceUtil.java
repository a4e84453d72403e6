package com.letv.core.util;

import com.letv.core.device.DeviceInfo;

/**
 * The device facts the plugin's feature switches ask for, read through {@link DeviceUtils}.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * The entry of DeviceConfig.json for this device; its name is "DEVICE_OTHER" for an unknown one.
     */
    public static DeviceInfo getDeviceModel() {
        // This returns whatever DeviceUtils holds, which may be null, as getDeviceType allows.
        return DeviceUtils.getDeviceInfo();
    }

    /**
     * The device type key of DeviceConfig.json, such as "x60"; null when the lookup found none.
     */
    public static String getDeviceType() {
        DeviceInfo info = DeviceUtils.getDeviceInfo();
        return info == null ? null : info.getType();
    }

    /**
     * A device of this maker gets every feature; another maker's device (type and UI version
     * both "other") gets the reduced set.
     */
    public static boolean isFullFeatureDevice() {
        // Any device that is not of the "other" type counts as full feature.
        return !DeviceUtils.isOtherDeviceType();
    }
}
