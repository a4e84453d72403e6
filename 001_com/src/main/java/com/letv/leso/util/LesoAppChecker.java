package com.letv.leso.util;

import com.letv.core.utils.SystemUtil;

/**
 * Whether the separate search app is on the device; while it is, it answers the desktop itself.
 */
public final class LesoAppChecker {

    private static final String LESO_PACKAGE = "com.letv.leso";

    private LesoAppChecker() {
    }

    public static boolean isLesoAppInstalled() {
        // Checks by package name only.
        return SystemUtil.isAppExists(LESO_PACKAGE);
    }
}
