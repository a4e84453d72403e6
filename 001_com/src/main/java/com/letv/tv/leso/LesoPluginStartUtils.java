/*
 * Starts the search plugin. If the plugin API is not loaded yet, it opens
 * LesoPluginStartLoadingActivity, which loads the plugin and calls back here. Once the plugin is
 * loaded, it is configured once per process and sent a start intent. Setup sends the host
 * configuration with command 1 and registers LesoJumpCallback with command 2; the start request
 * uses command 3.
 */
package com.letv.tv.leso;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.AppConfigUtils;
import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.config.HostConfig;
import com.letv.tv.common.plugin.PluginManager;

public class LesoPluginStartUtils {

    private static final String TAG = "LesoPluginStartUtils";
    /**
     * Set only after both setup calls succeed, so a failed setup is retried on the next start.
     */
    private static boolean isInit = false;

    public static PluginCallable initPlugin() {
        return (PluginCallable) PluginManager.getInstance().getPluginApi(111);
    }

    public static void startLesoPlugin(Context context, Intent intent) {
        Logger.i(TAG, "startLesoPlugin: context = " + context + ", intent = " + intent);
        PluginCallable plugin = LesoPluginStartUtils.initPlugin();
        if (plugin == null) {
            Logger.i(TAG, "plugin is not ready, will wait");
            // With a null context the start request is only logged and otherwise dropped.
            if(context != null) {
                Intent loadingIntent = new Intent();
                // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK,
                // because there is no calling task to join.
                if(context instanceof Application){
                    loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                loadingIntent.setClass(context, LesoPluginStartLoadingActivity.class);
                context.startActivity(loadingIntent);
            }
        } else {
            Logger.i(TAG, "plugin is  ready, will wait");
            if (!isInit) {
                isInit = initPluginApi(context, plugin);
            }
            Intent pluginIntent = new Intent();
            pluginIntent.putExtra("resource", 2);
            pluginIntent.putExtra("type", 1);
            pluginIntent.putExtra("packageName", AppConfigUtils.getAppPackageName());
            // The start intent is sent even when setup returned false; only the isInit flag
            // records the failure.
            plugin.call(3, pluginIntent, null);
        }
    }

    /**
     * 设置回调接口和host配置
     */
    public static boolean initPluginApi(Context context, PluginCallable outBean) {
        HostConfig hostInfo = new HostConfig();
        hostInfo.setAppId("100");
        hostInfo.setAppName("letv");
        hostInfo.setAppVerison(String.valueOf(AppConfigUtils.getAppVersionCode()));
        hostInfo.setAppCode(String.valueOf(AppConfigUtils.getAppVersionCode()));
        hostInfo.setPackageName(AppConfigUtils.getAppPackageName());
        hostInfo.setBsChannel(AppConfig.getBsChannel());
        hostInfo.setTerminalApp(AppConfig.getTerminalApplication());
        boolean initParam = outBean.call(1, hostInfo, null);
        //设置api回调
        boolean setCallable = outBean.call(2, LesoJumpCallback.getInstance(), null);
        Logger.i(TAG, "initParam is " + initParam + ";setCallable is " + setCallable);
        // Both calls are always made, and the result is true only when the plugin accepted each of
        // them.
        return initParam && setCallable;
    }
}
