package com.letv.leso.manager;

import com.letv.leso.common.tools.ParamManager;

/**
 * What the device's build allows on the older search screens.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The Hong Kong build offers fewer ways to play (the multi-screen page hides its last one). */
    public static boolean isLimitedDevice() {
        return ParamManager.isCountryHK();
    }
}
