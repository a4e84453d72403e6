/*
 * Reports whether the configured broadcast id is "2", is "4", or is either of them.
 */
package com.letv.tv.verticaldetail.platform;

import com.letv.core.config.AppConfigImpl;

public class BroadcastIdHelper {

    public static boolean isEffectivePlatform() {
        // The literal-first equals means a null broadcast id yields false instead of throwing;
        // note that the id is read twice here.
        return "2".equals(AppConfigImpl.getBroadcastId()) || "4".equals(AppConfigImpl.getBroadcastId());
    }

    public static boolean isPlatformMGuo() {
        return "4".equals(AppConfigImpl.getBroadcastId());
    }

    public static boolean isPlatformCIBN() {
        return "2".equals(AppConfigImpl.getBroadcastId());
    }
}
