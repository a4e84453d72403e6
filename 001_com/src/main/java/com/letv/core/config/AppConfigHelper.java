/*
 * Holds the app and HTTP configuration that the package reads. It prefers values fetched from the
 * server and falls back to built-in defaults until they arrive. initAppConfig starts the fetch on
 * a background thread, and a successful fetch hands its bean to updateAppConfig, which swaps in
 * the server app config and its nested HTTP config. The getters check the server fields first.
 * Otherwise they build a local default once and keep it, so every caller before or without a
 * successful fetch sees the same default instance.
 */
package com.letv.core.config;

import com.letv.core.config.model.AppConfigBean;
import com.letv.core.config.model.HttpConfigBean;
import com.letv.core.log.Logger;
import com.letv.core.thread.ThreadUtils;
import com.letv.core.utils.ContextProvider;

public class AppConfigHelper {

    private static final String TAG = "AppConfigHelper";
    /**
     * Server-supplied values, set only by updateAppConfig; they stay null until a fetch succeeds.
     */
    private AppConfigBean mAppConfig = null;
    private HttpConfigBean mHttpConfigBean = null;

    /**
     * Defaults are built lazily on first need and reused afterwards; they stay in place after
     * server values arrive.
     */
    private AppConfigBean localAppConfig = null;
    private HttpConfigBean localHttpConfig = null;


    void initAppConfig(){

        Logger.print(TAG, "initAppConfig");

        // The fetch runs off the calling thread, so initAppConfig returns at once and the first
        // getters usually receive the defaults.
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                AppConfigServerManager manager = new AppConfigServerManager();
                manager.getHttpAppConfig(ContextProvider.getApplication(), new IAppConfigCallback() {
                    @Override
                    public void onGetAppConfig(AppConfigBean bean) {
                        updateAppConfig(bean);
                    }
                });
            }
        });
    }

    void updateAppConfig(AppConfigBean configBean){
        Logger.print(TAG, "updateAppConfig  configBean :" + configBean);
        this.mAppConfig = configBean;
        // The HTTP config follows the app config only for a non-null bean. A bean without a nested
        // HTTP config sets it to null, and getHttpConfig then falls back to the defaults.
        if(this.mAppConfig != null){
            this.mHttpConfigBean = this.mAppConfig.getCibnHttpConfig();
        }
    }


    /**
     *  此接口不允许对外使用
     */
    AppConfigBean getAppConfig(){
        // A server config wins whenever present. Otherwise the defaults are created on the first
        // call, and the log line appears only then.
        if(this.mAppConfig != null){
            return this.mAppConfig;
        }else{
            if(localAppConfig == null){
                Logger.print(TAG, "server and local appConfig is empty");
                localAppConfig  = new AppConfigBean();
                localAppConfig.setAppName("examplebrand");
                localAppConfig.setTerminalApplication("media_example");
                localAppConfig.setBsChannel("01001001007");
                localAppConfig.setTerminalBrand("examplebrand");
                localAppConfig.setClient("android");
                localAppConfig.setBroadCastId("2");
                localAppConfig.setPcode("01001001007");
                localAppConfig.setCountryCode("cn");
            }
            return localAppConfig;
        }
    }

    /**
     * 此接口不允许对外使用
     */
    HttpConfigBean getHttpConfig() {
        // Same pattern as getAppConfig: the server HTTP config if present, otherwise one lazily
        // built default kept for all later calls.
        if(this.mHttpConfigBean != null){
            return this.mHttpConfigBean;
        }else{
            if(localHttpConfig == null){
                Logger.print(TAG, "server and local httpConfig is empty");
                // Both IP strings use ';' as separator, which is the separator HttpConfigBean
                // splits on to build its IP arrays.
                localHttpConfig = new HttpConfigBean();
                localHttpConfig
                  .setCommonDomain("https://api.tv-service.example/");
                localHttpConfig
                  .setCommonStaticDomain("https://static.tv-service.example/");
                localHttpConfig
                  .setCommonIps("http://203.0.113.10/;http://203.0.113.11/");
                localHttpConfig
                  .setCommonStaticIps("http://203.0.113.10/;http://203.0.113.11/");
                localHttpConfig
                  .setAdMarkUrl("http://mark.tv-service.example/m3u8api/");
                localHttpConfig
                  .setUpdateDomain("http://upgrade.tv-service.example/");
                localHttpConfig
                  .setCommonReportDomain("http://report.tv-service.example/");
            }

            return localHttpConfig;
        }
    }
}
