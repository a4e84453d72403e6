package com.letv.leso.helper;

import com.letv.leso.common.utils.ApkInstallUtils;

/**
 * Installs a downloaded package for the older search screens.
 */
public final class ApkInstaller {

    /**
     * Static helper only. It is never instantiated.
     */
    private ApkInstaller() {
    }

    public static void install(String path) {
        ApkInstallUtils.startInstall(path);
    }
}
