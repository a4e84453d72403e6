/*
 * Picks one Platform implementation from the broadcast id and hands it out through get().
 * Subclasses supply the per-platform domains, IP lists, app id, config file name, update domain
 * value and tracker operator. The choice is made once, in the static initializer, so a broadcast
 * id that changes later does not change what get() returns.
 */
package com.letv.tv.verticaldetail.platform;

import com.letv.core.log.Logger;
import com.letv.core.config.AppConfigImpl;
import com.letv.tracker2.enums.CrOpr;

public abstract class Platform {

    public abstract int getAppId();

    public abstract String getCommonDomain();

    public abstract String getStaticDomain();

    public abstract String getReportDomain();

    public abstract CrOpr getCrOpr();

    public abstract String getConfigFileName();

    public abstract String[] getCommonIPS();

    public abstract String[] getStaticIPS();

    public abstract String getPlayListItemDomain();

    public abstract int getUpdateDomain();

    private static final Platform PLATFORM;

    static {
        // Runs when the class is initialized, so every get() call returns this same instance.
        PLATFORM = findPlatform();
    }

    public static Platform get() {
        return PLATFORM;
    }

    /**
     * Id "4" yields PlatformMangGuo and id "2" yields PlatformCIBN. Any other id, or an exception
     * while reading it, also falls back to PlatformMangGuo, so PlatformDefault is never returned
     * here.
     */
    private static Platform findPlatform() {
        try {
            Logger.e("Platform", "findPlatform===" + AppConfigImpl.getBroadcastId());
            if (isMangGuoPlatform()) {
                return new PlatformMangGuo();
            } else if (isCibnPlatform()) {
                return new PlatformCIBN();
            }
        } catch (Exception e) {
        }
        return new PlatformMangGuo();
    }

    /**
     * Package-private copies of the id checks found in BroadcastIdHelper.
     */
    static boolean isMangGuoPlatform() {
        return "4".equals(AppConfigImpl.getBroadcastId());
    }

    static boolean isCibnPlatform() {
        return "2".equals(AppConfigImpl.getBroadcastId());
    }
}
