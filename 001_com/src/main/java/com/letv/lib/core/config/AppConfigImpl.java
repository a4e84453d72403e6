/*
 * Static facade over a single lazily created AppConfigHelper. Every getter resolves through the
 * helper's effective app, device or HTTP config. The low-cost and high-cost device flags are
 * computed on first request and then cached for the life of the process.
 */
package com.letv.lib.core.config;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.lib.core.config.model.AppConfigBean;
import com.letv.lib.core.config.model.DeviceConfigBean;
import com.letv.lib.core.config.model.HttpConfigBean;
import com.letv.lib.core.utils.EuiUtils;

public class AppConfigImpl {
    private static volatile AppConfigHelper sAppConfigHelper;
    /**
     * Boxed so that null can mean not computed yet.
     */
    private static Boolean lowCastDevice, highCastDevice;

    /**
     * Double-checked lazy init; the first caller from any thread triggers the local load and
     * starts the server fetch. The field is volatile and set only after the local load completes.
     */
    private static AppConfigHelper getAppConfigHelper() {
        if (sAppConfigHelper == null) {
            synchronized (AppConfigImpl.class) {
                if (sAppConfigHelper == null) {
                    AppConfigHelper helper = new AppConfigHelper();
                    helper.loadLocalConfigs(ContextProvider.getAppContext());
                    sAppConfigHelper = helper;
                    // After the field is set: off the UI thread the fetch reads the config getters.
                    helper.fetchServerConfigs(ContextProvider.getAppContext());
                    // The return value is discarded here; the call only runs during helper
                    // creation.
                    EuiUtils.isSupportDolbyVision();
                }
            }
        }
        return sAppConfigHelper;
    }

    /**
     * Never returns null, because the helper falls back to a new AppConfigBean.
     */
    public static AppConfigBean getAppConfig() {
        return getAppConfigHelper().getEffectiveAppConfig();
    }

    public static DeviceConfigBean getDeviceConfig() {
        return getAppConfigHelper().getEffectiveDeviceConfig();
    }

    public static HttpConfigBean getHttpConfig() {
        return getAppConfigHelper().getOrBuildHttpConfig();
    }

    /**
     * getAppName, getReportAppName and getTerminalApplication all resolve to the same terminal
     * application value.
     */
    public static String getAppName() {
        return getTerminalApplication();
    }

    public static String getReportAppName() {
        return getAppName();
    }

    public static String getTerminalApplication() {
        return getAppConfig().getTerminalApplication();
    }

    public static String getTerminalBrand() {
        return getAppConfig().getTerminalBrand();
    }

    public static String getBsChannel() {
        return getAppConfig().getBsChannel();
    }

    public static String getPcode() {
        return getAppConfig().getPcode();
    }

    public static String getCountryCode() {
        return getAppConfig().getCountryCode();
    }

    public static String getClient() {
        return getAppConfig().getClient();
    }

    /**
     * The domain and IP getters read the HTTP config cached on first use, so server updates made
     * after that point are not reflected.
     */
    public static String getCommonDomain() {
        return getHttpConfig().getCommonDomain();
    }

    public static String getSearchConfig() {
        return getHttpConfig().getSearchConfig();
    }

    public static String getCommonStaticDomain() {
        return getHttpConfig().getCommonStaticDomain();
    }

    public static String[] getStaticDomainIps() {
        return getHttpConfig().getStaticDomainIps();
    }

    public static String[] getDynamicDomainIps() {
        return getHttpConfig().getDynamicDomainIps();
    }

    public static boolean isLowCostDevice() {
        // True when the device config marks the device low cost; otherwise true only for the
        // listed platform types. For example, device config false with platform type 7 gives true,
        // and with type 3 gives false. The result is cached, so a later server device config does
        // not change it.
        if (lowCastDevice == null) {
            boolean flag = true;
            if (!getDeviceConfig().isLowCostDevice()) {
                // low-cost platform types
                switch (EuiUtils.getPlatformType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 12:
                    case 13:
                    case 14:
                    case 16:
                        break;
                    default:
                        flag = false;
                        break;
                }
            }
            Logger.print("AppConfigUtils", "isLowCostDevice :" + flag);
            lowCastDevice = flag;
        }
        return lowCastDevice;
    }

    public static boolean isHighCostDevice() {
        if (highCastDevice == null) {
            boolean flag = true;
            // True only for platform type 15; unlike isLowCostDevice, the device config is not
            // consulted.
            switch (EuiUtils.getPlatformType()) {
                case 15:
                    flag = true;
                    break;
                default:
                    flag = false;
                    break;
            }
            Logger.print("AppConfigUtils", "isHighCostDevice :" + flag);
            highCastDevice = flag;
        }
        return highCastDevice;
    }

    public static boolean isSupport3D() {
        return getDeviceConfig().isSupport3D();
    }

    /**
     * Returns the same value as getClient.
     */
    public static String getClientName() {
        return getAppConfig().getClient();
    }
}
