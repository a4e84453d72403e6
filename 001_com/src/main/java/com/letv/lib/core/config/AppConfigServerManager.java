/*
 * Fetches the app configuration from the dynamic config service. It initialises DynamicConfigUtils
 * with channel, brand, area and device parameters taken from AppConfigUtils, then starts a sync
 * under a fixed app name. On completion it reads the appconfig value and hands it to the callback
 * with fromServer set to true. The startTime field is shared between the request and its
 * completion listener to log how long the sync took.
 */
package com.letv.lib.core.config;

import android.content.Context;
import android.os.SystemClock;

import com.letv.core.log.Logger;
import com.letv.dynamicconfig.DynamicConfigUtils;
import com.letv.dynamicconfig.common.OnConfigSyncCompleteListener;
import com.letv.dynamicconfig.model.AppParameters;
import com.letv.lib.core.config.model.AppConfigBean;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * 远程请求配置管理类
 */
class AppConfigServerManager {

    private static final String APP_NAME = "media_cibn_dangbei";

    private long startTime = 0;

    /**
     * The callback fires only when the sync reports result code 1 and the appconfig value is
     * non-null. Any other result, or any exception thrown while starting, produces no callback.
     */
    public void getHttpAppConfig(Context mContext, final IAppConfigCallback callback) {
        try {
            startTime = SystemClock.uptimeMillis();

            AppParameters initParams = buildInitParams(APP_NAME);

            DynamicConfigUtils.init(mContext, initParams);

            DynamicConfigUtils.startSyncConfig(APP_NAME, new OnConfigSyncCompleteListener() {

                @Override
                public void onConfigSyncCompleted(int resultCode) {

                    long usedTime = SystemClock.uptimeMillis() - startTime;
                    // Reset after use; a second call before completion overwrites the start, so
                    // the logged time counts from the latest call.
                    startTime = 0;

                    Logger.print("AppConfigServerManager", "onConfigSyncCompleted, used time :" + usedTime);

                    // 1: 配置已同步
                    if (resultCode == 1) {
                        AppConfigBean appConfigBean = DynamicConfigUtils.getConfigValue(
                                APP_NAME, "appconfig", AppConfigBean.class);
                        if (appConfigBean != null) {
                            callback.onGetAppConfig(appConfigBean, true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AppParameters buildInitParams(String appName) {
        AppParameters params = new AppParameters.Builder(appName).bsChannel(AppConfigUtils.getBsChannel())
                .terminalBrand(AppConfigUtils.getTerminalBrand())
                .terminalSeries(AppConfigUtils.getTerminalSeries())
                .salesArea(AppConfigUtils.getSalesArea())
                .countryArea(AppConfigUtils.getCountryCode())
                .broadcastId(AppConfigUtils.getBroadcastId())
                .setDebug(AppConfigUtils.isDebug())
                .devId(AppConfigUtils.getDeviceId())
                .build();
        return params;
    }


}
