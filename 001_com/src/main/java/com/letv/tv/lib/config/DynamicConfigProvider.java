/*
 * Lazily created singleton that exposes an AppConfigModel kept in a static field, so clear()
 * empties it for every caller; initConfig only logs.
 */
package com.letv.tv.lib.config;

import com.letv.core.log.Logger;
import com.letv.tv.lib.model.AppConfigModel;

public class DynamicConfigProvider {
    private static DynamicConfigProvider sInstance = null;

    private static AppConfigModel sAppConfigModel;

    public AppConfigModel getAppConfigModel() {
        return sAppConfigModel;
    }

    private DynamicConfigProvider() {
    }

    /**
     * synchronized so concurrent first calls still create only one instance.
     */
    public synchronized static DynamicConfigProvider getInstance() {
        if (sInstance == null) {
            sInstance = new DynamicConfigProvider();
        }

        return sInstance;
    }

    public void clear() {
        sAppConfigModel = null;
    }

    /**
     * 初始化配置文件
     */
    public void initConfig() {
        Logger.print("DynamicConfigProvider", "initConfig end");
    }

}
