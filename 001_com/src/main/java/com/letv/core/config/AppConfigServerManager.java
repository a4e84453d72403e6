/*
 * Fetches the app config through the dynamic configuration library. It initializes the library
 * with parameters built from the device and AppConfigUtils, starts an asynchronous sync, and on a
 * successful result reads the "appconfig" entry as an AppConfigBean and passes it to the callback.
 * The callback is skipped on any other result code, on a missing entry, and when init or the sync
 * start throws.
 */
package com.letv.core.config;

import android.content.Context;
import android.os.SystemClock;

import com.letv.core.config.model.AppConfigBean;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.dynamicconfig.DynamicConfigUtils;
import com.letv.dynamicconfig.common.OnConfigSyncCompleteListener;
import com.letv.dynamicconfig.model.AppParameters;

class AppConfigServerManager {

    /**
     * Start of the sync in uptime milliseconds; the completion listener reads it to log the
     * elapsed time and then resets it to zero.
     */
    private long startTime = 0L;


    public void getHttpAppConfig(Context context, final IAppConfigCallback callback){

        try {

            startTime = SystemClock.uptimeMillis();

            // Step1: 初始化
            AppParameters mAppParameters = buildInitParams("YOUR_DYNAMIC_CONFIG_APP_ID");
            DynamicConfigUtils.init(context, mAppParameters);

            // Step2: 执行异步更新操作
            DynamicConfigUtils.startSyncConfig("YOUR_DYNAMIC_CONFIG_APP_ID", new OnConfigSyncCompleteListener() {
                @Override
                public void onConfigSyncCompleted(int resultCode) {


                    // Elapsed time is end minus start; for example, start 1000 and end 1450 log
                    // 450 ms.
                    long endTime = SystemClock.uptimeMillis();
                    long usedTime = endTime - startTime;
                    startTime = 0L;

                    Logger.print("AppConfigServerManager", "onConfigSyncCompleted, used time :" + usedTime + "i>>" + resultCode);

                    // 1 表示拉取成功
                    if(1 == resultCode){
                        AppConfigBean mBean = DynamicConfigUtils.getConfigValue("YOUR_DYNAMIC_CONFIG_APP_ID", "appconfig", AppConfigBean.class);
                        if (null != mBean) {
                            callback.onGetAppConfig(mBean);
                        }
                    }
                }
            });

        } catch (Exception ex) {
            // Failures are only printed, and the callback is not invoked, so the caller keeps its
            // defaults.
            ex.printStackTrace();
        }

    }


    /**
     * prFile becomes the builder's id, the same string used for init, sync and value lookup. Sales
     * area is fixed to "cn" and debug is switched off.
     */
    private AppParameters buildInitParams(String prFile) {
        AppParameters.Builder builder = new AppParameters.Builder(prFile);
        builder.bsChannel(AppConfigUtils.getBsChannel())
                .terminalBrand(AppConfigUtils.getTerminalBrand())
                .terminalSeries(DevicesUtils.getDeviceModel())
                .salesArea("cn")
                .countryArea(AppConfigUtils.getCountryCode())
                .broadcastId(AppConfigUtils.getBroadcastId())
                .setDebug(false)
                .devId(DevicesUtils.getDeviceId());
        return builder.build();
    }

}
