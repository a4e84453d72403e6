package com.letv.core.utils;

import com.android.letvmanager.LetvManager;

/**
 * Device facts of a Letv TV, read through the firmware's LetvManager.
 */
public class LetvManagerUtil {

    private LetvManagerUtil() {
    }

    /**
     * @return the device MAC address as the firmware reports it, or null when it has none
     */
    public static String getLetvMac() {
        // This needs the firmware's LetvManager class at run time.
        return LetvManager.getLetvMac();
    }
}
