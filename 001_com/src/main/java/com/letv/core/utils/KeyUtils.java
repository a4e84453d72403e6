package com.letv.core.utils;

/**
 * The device part of the keys the older search screens send with a request.
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    /** The device's MAC address; the callers join it to the user id ("mac_uid"). */
    public static String getKeyPrefix() {
        // The address is passed through as SystemUtil reports it.
        return SystemUtil.getMacAddress();
    }
}
