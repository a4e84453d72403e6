/*
 * Starts the Leso plugin through the PluginCallable API held by PluginManager. If the API is not
 * loaded yet, it opens LesoPluginStartLoadingActivity, which waits for loading and then calls back
 * into startLesoPlugin. If the API is loaded, the host configuration is pushed through
 * initPluginApi until that succeeds, and then the launch call is made.
 */
package com.letv.core.leso;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.leso.plugin.bridge.PluginCallable;
import com.letv.search.core.config.HostConfig;

public class LesoPluginStartUtils {
    /**
     * Becomes true only when both initPluginApi calls return true; a failed init leaves it false,
     * so the next start tries again.
     */
    private static boolean isInit = false;
    private static final String TAG = "LesoPluginStartUtils";

    public static PluginCallable initPlugin(){
        // Returns null until PluginManager has created the API. A cast failure inside
        // startLesoPlugin is caught and printed there.
        PluginCallable pPluginApi = (PluginCallable) PluginManager.getInstance().getPluginApi();
        return pPluginApi;
    }

    public static void startLesoPlugin(Context pContext, Intent pIntent){
        Logger.i(TAG, "startLesoPlugin: context = " + pContext +", intent = " + pIntent);
        try{
            PluginCallable pPluginApi = initPlugin();
            if(pPluginApi == null){
                Logger.i(TAG, "plugin is not ready, will wait");
                if(pContext != null){
                    Intent intent = new Intent();
                    // An Application context has no activity task, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    if(pContext instanceof Application){
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.setClass(pContext, LesoPluginStartLoadingActivity.class);
                    pContext.startActivity(intent);
                }
            }else{
                Logger.i(TAG, "plugin is  ready, will wait");
                if(!isInit){
                    isInit = initPluginApi(pPluginApi);
                }

                Intent pIntentTmp = new Intent();
                pIntentTmp.putExtra("resource", 2);
                pIntentTmp.putExtra("type", 1);
                pIntentTmp.putExtra("packageName", AppConfigUtils.getPackageName());
                pPluginApi.call(3, pIntentTmp,null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static boolean initPluginApi(PluginCallable pPluginApi){
        HostConfig config = new HostConfig();
        config.setAppId("100");
        config.setAppName("letv");
        config.setAppVerison(String.valueOf(AppConfigUtils.getVersionCode()));
        config.setAppCode(String.valueOf(AppConfigUtils.getVersionCode()));
        config.setPackageName(AppConfigUtils.getPackageName());
        config.setBsChannel(AppConfigUtils.getBsChannel());
        config.setTerminalApp(AppConfigUtils.getTerminalApplication());

        // Both calls always run, and the result is true only when each of them returns true.
        boolean initparam = pPluginApi.call(1, config,null);
        boolean initCallback = pPluginApi.call(2, null,null);
        Logger.i(TAG, "initParam is " + initparam + ";setCallable is " + initCallback);

        return initparam && initCallback;
    }
}
