/*
 * Holds a local and a server copy of both the app config and the device config. Local copies are
 * read synchronously, while server copies are filled later by a callback from a fetch that runs
 * off the UI thread. The effective getters prefer the server copy, then the local one, then a
 * built default. The HTTP config is chosen once by the same precedence and cached, so later config
 * arrivals do not change it.
 */
package com.letv.lib.core.config;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.lib.core.config.model.AppConfigBean;
import com.letv.lib.core.config.model.DeviceConfigBean;
import com.letv.lib.core.config.model.HttpConfigBean;
import com.letv.lib.core.utils.EuiUtils;
import com.letv.lib.core.utils.LeCommonUtils;
import com.letv.core.utils.HandlerUtils;

public class AppConfigHelper {
    private static final String TAG = "AppConfigHelper";
    private AppConfigBean mLocalAppConfig = null;
    private AppConfigBean mServerAppConfig = null;
    private DeviceConfigBean mLocalDeviceConfig = null;
    private DeviceConfigBean mServerDeviceConfig = null;
    private HttpConfigBean mHttpConfigBean;

    /**
     * Local configs are in place before the server fetch starts, so early readers get local values
     * instead of defaults.
     */
    void initAppConfig() {
        Logger.print(TAG, "initAppConfig");
        Context context = ContextProvider.getAppContext();
        loadLocalConfigs(context);
        fetchServerConfigs(context);
    }

    /**
     * A null bean clears that slot, after which the effective getter falls back to the other copy
     * or a default.
     */
    void updateAppConfig(AppConfigBean configBean, boolean isServer) {
        if (isServer) {
            mServerAppConfig = configBean;
        } else {
            mLocalAppConfig = configBean;
        }
        Logger.print(TAG, "updateAppConfig  isServer :" + isServer + " , configBean :" + configBean);
    }

    void updateDeviceConfig(DeviceConfigBean configBean, boolean isServer) {
        if (isServer) {
            mServerDeviceConfig = configBean;
        } else {
            mLocalDeviceConfig = configBean;
        }
        Logger.print(TAG, "updateDeviceConfig  isServer :" + isServer + " , configBean :" + configBean);
    }

    void loadLocalConfigs(Context context) {
        AppConfigLocalManager localManager = new AppConfigLocalManager();
        AppConfigBean appConfig = localManager.getAppConfigBean(context);
        updateAppConfig(appConfig, false);

        DeviceConfigBean deviceConfig = localManager.getDeviceConfigBean(context);
        updateDeviceConfig(deviceConfig, false);
    }

    void fetchServerConfigs(final Context context) {
        // On the UI thread the method reposts itself to the working-thread handler, and the
        // re-entered call takes the else branch. This keeps the server request off the UI thread.
        if (LeCommonUtils.isUiThread()) {
            HandlerUtils.getWorkingThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    fetchServerConfigs(context);
                }
            });
        } else {
            // The callback passes isServer through unchanged, so it can overwrite local slots as
            // well as server slots.
            IAppConfigCallback callback = new IAppConfigCallback() {
                @Override
                public void onGetAppConfig(AppConfigBean appConfig, boolean isServer) {
                    updateAppConfig(appConfig, isServer);
                }

                @Override
                public void onGetDeviceConfig(DeviceConfigBean deviceConfig, boolean isServer) {
                    updateDeviceConfig(deviceConfig, isServer);
                }
            };

            AppConfigServerManager configServerManager = new AppConfigServerManager();
            configServerManager.getHttpAppConfig(context, callback);
        }
    }

    /**
     * For example, when both copies are present the server one wins. When both are null, a new
     * empty AppConfigBean is returned on each call and never stored.
     */
    AppConfigBean getEffectiveAppConfig() {
        AppConfigBean effectiveBean = null;
        if (mServerAppConfig != null) {
            effectiveBean = mServerAppConfig;
        } else if (mLocalAppConfig != null) {
            effectiveBean = mLocalAppConfig;
        } else {
            Logger.print(TAG, "server and local appConfig is empty");
            effectiveBean = new AppConfigBean();
        }
        return effectiveBean;
    }

    HttpConfigBean getOrBuildHttpConfig() {
        // Built on the first call only. A server config that arrives later does not replace the
        // cached bean, because nothing resets this field.
        if (mHttpConfigBean == null) {
            mHttpConfigBean = buildHttpConfig();
        }
        return mHttpConfigBean;
    }

    private HttpConfigBean buildHttpConfig() {
        HttpConfigBean httpBean = null;
        // The broadcast type selects which of the two HTTP configs is read from each bean.
        boolean isMgtv = EuiUtils.isMgtvBroadcast();

        // A server bean that lacks the chosen HTTP config falls through to the local bean, even
        // though the server bean itself is present.
        httpBean = getHttpConfig(mServerAppConfig, isMgtv);
        if (httpBean != null) {
            Logger.print(TAG, "buildHttpConfig use service config");
        } else {
            httpBean = getHttpConfig(mLocalAppConfig, isMgtv);
            if (httpBean != null) {
                Logger.print(TAG, "buildHttpConfig use local config");
            } else {
                Logger.print(TAG, "server and local httpConfig is empty");
                httpBean = HttpConfigBean.buildDefConfig(isMgtv);
            }
        }
        return httpBean;
    }

    private HttpConfigBean getHttpConfig(AppConfigBean configBean, boolean isMgtv) {
        if (configBean == null) {
            return null;
        }

        return isMgtv ? configBean.getMgtvHttpConfig() : configBean.getCibnHttpConfig();
    }

    /**
     * The fallback is built from the device model on each call and is not stored.
     */
    DeviceConfigBean getEffectiveDeviceConfig() {
        DeviceConfigBean effectiveBean = null;
        if (mServerDeviceConfig != null) {
            effectiveBean = mServerDeviceConfig;
        } else if (mLocalDeviceConfig != null) {
            effectiveBean = mLocalDeviceConfig;
        } else {
            Logger.print(TAG, "server and local deviceConfig is empty");
            effectiveBean = DeviceConfigBean.buildDefConfigBean(EuiUtils.getModel());
        }
        return effectiveBean;
    }

    /**
     * These raw getters return null for anything not loaded yet, unlike the effective getters.
     */
    public AppConfigBean getLocalAppConfigBean() {
        return mLocalAppConfig;
    }

    public AppConfigBean getServerAppConfigBean() {
        return mServerAppConfig;
    }

    public DeviceConfigBean getLocalDeviceConfig() {
        return mLocalDeviceConfig;
    }

    public DeviceConfigBean getServerDeviceConfig() {
        return mServerDeviceConfig;
    }
}
