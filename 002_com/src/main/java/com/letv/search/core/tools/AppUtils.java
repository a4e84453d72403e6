package com.letv.search.core.tools;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.jump.recode.BaseBuilder;

public class AppUtils {

    /**
     * BaseBuilder.INSTALL_STATE_INSTALLED when the package is there at minVersionCode or above,
     * INSTALL_STATE_LOWVERSION when it is older, INSTALL_STATE_UNINSTALLED when it is missing.
     */
    public static int getInstallState(String packageName, int minVersionCode) {
        // A null package counts as missing and never reaches the package manager.
        if (packageName == null) {
            return BaseBuilder.INSTALL_STATE_UNINSTALLED;
        }
        try {
            PackageInfo info = ContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
            // Equal is new enough: versionCode 20 meets minVersionCode 20, 19 does not.
            return info.versionCode >= minVersionCode
                    ? BaseBuilder.INSTALL_STATE_INSTALLED : BaseBuilder.INSTALL_STATE_LOWVERSION;
        } catch (PackageManager.NameNotFoundException e) {
            // Not found, including not visible to this app, counts as missing.
            return BaseBuilder.INSTALL_STATE_UNINSTALLED;
        }
    }
}
