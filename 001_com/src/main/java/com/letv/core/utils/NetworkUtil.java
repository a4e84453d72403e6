package com.letv.core.utils;

/**
 * Whether the older search screens may play a web page in their own web view.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** Another maker's box plays web pages in a browser only. */
    public static boolean isWebViewUnavailable() {
        // This reads DevicesUtils.isOtherDevice, not the com.letv.core.util check that
        // DeviceUtils.isSupported uses.
        return DevicesUtils.isOtherDevice();
    }
}
