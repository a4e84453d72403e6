/*
 * Coordinates crash capture and upload. start must run first: it stores the configuration, copies
 * it into SDKConfig, installs the uncaught-exception handler, listens for connectivity changes and
 * tries an initial upload. Crashes reach reportError, which builds an Error and saves it in the
 * ErrorStore, and sendToServer flushes that store when the network allows. Every Error built here
 * shares the one MetaData instance.
 */
package com.le.bugreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

class Client {
    private AppConfiguration configuration;

    private final MetaData metaData;

    protected final ErrorStore errorStore;

    private final Context appContext;

    /**
     * Every connectivity broadcast, whether the network came up or went down, triggers an upload
     * attempt; sendToServer itself checks availability.
     */
    private final BroadcastReceiver sBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Logger.logInfo("network changed");
                sendToServer();
            }
        }
    };

    public Client(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
        errorStore = new ErrorStore(appContext);
        metaData = new MetaData();
    }

    /**
     * 监听网络变化
     */
    private void registerReceiver(Context context) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(sBroadcastReceiver, filter);
        } catch (Exception e) {
            // A failed registration is only logged, so start still goes on to its initial upload.
            Logger.logError(e.toString());
        }

    }

    protected void start(AppConfiguration configuration) {
        setAppConfiguration(configuration);
        configureSdk(configuration);
        //设置未捕获异常监听
        ExceptionHandler.install(this);
        //注册网络变化监听
        registerReceiver(appContext);
        //首次查找异常文件并发送至服务器
        sendToServer();
    }


    /**
     * 设置sdk配置
     */
    protected void configureSdk(AppConfiguration configuration) {
        SDKConfig.setDomainUrl(configuration.isCIBN());
        SDKConfig.setDevType(configuration.getDevType());
        SDKConfig.setAppKey(configuration.getAppKey());
        SDKConfig.setPkgName(Utils.getPackageName(appContext));
    }

    private void setAppConfiguration(@NonNull AppConfiguration configuration) {
        this.configuration = configuration;
    }


    protected void reportError(Throwable ex) {
        // Skips the report when start has not run yet, since configuration is then null.
        if (configuration != null &&
                !Utils.equalsNull(configuration.getAppKey())) {

            Error error = new Error(appContext, ex);
            error.setTest(configuration.isTest());
            // Non-empty configured values replace what Error gathered itself from the device;
            // romVersion has no device-side source, so it stays unset unless configured.
            if (!Utils.equalsNull(configuration.getDeviceModel())) {
                error.setDeviceModel(configuration.getDeviceModel());
            }
            if (!Utils.equalsNull(configuration.getMac())) {
                error.setMac(configuration.getMac());
            }
            if (!Utils.equalsNull(configuration.getRomVersion())) {
                error.setRomVersion(configuration.getRomVersion());
            }
            error.setMetaData(metaData);
            error.setSdkVersion(SDKConfig.getSdkVersion());
            errorStore.save(error);
        }
    }


    private void sendToServer() {
        if (Utils.isNetworkAvailable(appContext)) {
            //send to server
            if (SDKConfig.getDevType().equals(AppConfiguration.DevType.PHONE)) {
                if (Utils.isInWifi(appContext)) {
                    Logger.logInfo("phone,is in wifi and flush");
                    errorStore.flush();
                }
            } else {
                Logger.logInfo("tv,flush");
                errorStore.flush();
            }

        }
    }

    public void addToTab(String key, Object value) {
        metaData.addToTab(key, value);
    }


}
