/*
 * Holds one static flag, false by default and never changed in this class, read through
 * getEnabled.
 */
package com.letv.core.util;

public final class FeatureFlags {

    private static boolean enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }
}
