/*
 * Holds the host app's HostConfig in one static field and exposes its values through static
 * getters, so plugin code can read host details without a reference to the config. The field
 * starts as HostConfig.makeDefault(), so the getters work before init, and init only replaces it.
 */
package com.letv.search.plugin.config.manager;

import com.letv.core.log.TagLogger;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.config.HostConfig;

/**
 * {@link HostConfigManager} 用来管理搜索plugin对宿主apk信息依赖
 * 
 */
public class HostConfigManager {
    private static TagLogger sLogger = new TagLogger("HostConfigManager");


    private static HostConfig sHostConfig = HostConfig.makeDefault();

    /**
     * 获取APP code
     */
    public static String getHostAppCode() {
        return sHostConfig.getAppCode();
    }


    /**
     * 获取APP name
     */
    public static String getHostAppName() {
        return sHostConfig.getAppName();
    }

    /**
     * 获取APP 版本信息
     */
    public static String getHostAppVersion() {
        return sHostConfig.getAppVerison();
    }

    /**
     * 获取bsChannel
     */
    public static String getHostBsChannel() {
        // Only the channel value is passed through StringUtils2.normalize; other getters return the
        // raw config values.
        return StringUtils2.normalize(sHostConfig.getBsChannel());
    }

    /**
     * 获取包名
     */
    public static String getHostPackageName() {
        return sHostConfig.getPackageName();
    }

    /**
     * 获取TerminalApp
     */
    public static String getHostTerminalApp() {
        return sHostConfig.getTerminalApp();
    }


    /**
     * 设置宿主信息，传入 null 时沿用默认配置
     */
    public static void init(HostConfig config) {
        sLogger.debug("config = " + config);
        // Null keeps the current config, which is the default only if no earlier init supplied
        // one.
        if (config == null) {
            sLogger.warn("HostConfig initiated with null, using default config.");
        } else {
            sHostConfig = config;
        }

    }
}
