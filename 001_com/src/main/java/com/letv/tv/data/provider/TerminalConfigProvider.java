/*
 * Requests the terminal configuration from the server each time initData is called and passes the
 * reply on to other parts of the app. When the code is 0 and data is present, the request callback
 * hands the model to the holiday, danmaku, jump, device and app configuration steps, in that
 * order. The holiday step starts HomeHolidayProvider when the holiday enable flag is 1, and the
 * device step stores the device config text through DeviceConfigManager. The app step keeps the
 * app config string and its MD5 in shared preferences. The single instance is created lazily by
 * getsInstance.
 */
package com.letv.tv.data.provider;

import android.text.TextUtils;

import com.letv.core.config.DeviceConfigManager;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.utils.MD5;
import com.letv.tv.http.model.config.AppConfigBean;
import com.letv.tv.http.model.config.TerminalConfigModel;
import com.letv.tv.http.parameter.TerminalConfigParameter;
import com.letv.tv.http.request.TerminalConfigRequest;

/**
 * Describe: 从接口中统一获取初始化的数据
 */
public class TerminalConfigProvider {

    private AppConfigBean mAppConfigBean = null;

    public AppConfigBean getmAppConfigBean() {
        return mAppConfigBean;
    }

    /**
     * Public static field; getsInstance is synchronized so the first concurrent callers still get
     * one instance.
     */
    public static TerminalConfigProvider sInstance;

    public static synchronized TerminalConfigProvider getsInstance() {
        if (sInstance == null) {
            sInstance = new TerminalConfigProvider();
        }
        return sInstance;
    }

    private TerminalConfigProvider() {
    }

    public void initData() {
        TerminalConfigRequest configRequest = new TerminalConfigRequest(ContextProvider.getApplicationContext(),
                new TaskCallBack() {
                    @Override
                    public void callback(final int code, final String msg, final String errorCode, final Object obj) {
                        Logger.print("TerminalConfigProvider", "code:" + code + ";msg:" + msg + ";errorCode:"
                                + errorCode);
                        // Non-zero codes and replies without data are only logged; no
                        // configuration step runs then.
                        if (code == 0) {
                            CommonResponse<TerminalConfigModel> response = (CommonResponse<TerminalConfigModel>) obj;
                            if (response != null && response.getData() != null) {
                                Logger.print("TerminalConfigProvider", "statrt init config data");
                                //假日模型初始化
                                initHolidayData(response.getData());
                                //弹幕相关配置信息初始化
                                initDanmakuConfig(response.getData());
                                //跳转相关配置信息初始化
                                initJumpConfig(response.getData());
                                //机型相关的配置信息初始化
                                initDevcieModelConfig(response.getData());
                                //app相关的配置信息
                                initAppConfig(response.getData());
                            }
                        }
                    }
                });

        // Parameters are combined fresh on each initData call.
        configRequest.execute(new TerminalConfigParameter().combineParams(), false);
    }

    /**
     * 初始化假日模型
     */
    private void initHolidayData(TerminalConfigModel model) {
        // Holiday data is loaded only when enable equals 1; any other value or a missing holiday
        // section skips it.
        if (model != null && model.getHoliday() != null && model.getHoliday().getEnable() == 1) {
            HomeHolidayProvider.getsInstance().initData();
        }
    }

    /***
     * 初始化机型配置信息
     */
    private void initDevcieModelConfig(TerminalConfigModel model) {
        if (model != null && model.getDeviceConfig() != null) {
            // What is stored is the device config's toString text, so the saved content depends on
            // that object's string form.
            DeviceConfigManager.getInstance().storeDeviceInfoFromServer(model.getDeviceConfig().toString());
        } else {
            Logger.print("TerminalConfigProvider", "deviceConfig is null");
        }
    }

    /**
     * 初始化弹幕的配置信息
     */
    private void initDanmakuConfig(TerminalConfigModel model) {
        if (model != null && model.getDanmu() != null) {

        }
    }

    /**
     * 初始化跳转相关的配置信息
     */
    private void initJumpConfig(TerminalConfigModel model) {

    }

    /**
     * Saves the server's app config in shared preferences only when it differs from the one saved
     * before, detected by comparing MD5 digests of the string form.
     */
    private void initAppConfig(TerminalConfigModel model) {
        if (model != null && model.getAppConfig() != null) {
            AppConfigBean config = model.getAppConfig();
            // Example: if the digest equals the saved one, the config is unchanged and nothing is
            // rewritten; a different or first-time digest leads on to the domain check.
            String md5ConfigServer = MD5.toMd5(config.toString());
            String md5ConfigSp = SharedPreferencesManager.getString("app_config_server_md5", "");
            Logger.print("TerminalConfigProvider", "appConfig md5ConfigServer: " + md5ConfigServer + ", md5ConfigSP: " + md5ConfigSp);
            if (!TextUtils.isEmpty(md5ConfigServer) && !TextUtils.equals(md5ConfigServer, md5ConfigSp)) {
                // The config and its MD5 are saved only when neither domain counts as null for
                // StringUtils.equalsNull; otherwise the MD5 stays unsaved, so the next identical
                // reply is compared and checked again.
                if (!StringUtils.equalsNull(config.getCommonStaticDomain()) &&
                        !StringUtils.equalsNull(config.getCommonDomain())) {
                    SharedPreferencesManager.putString("app_config_server", config.toString());
                    SharedPreferencesManager.putString("app_config_server_md5", md5ConfigServer);
                }
                Logger.print("TerminalConfigProvider", "server appConfig: " + config);
            }
        } else {
            Logger.print("TerminalConfigProvider", "appConfig is null");
        }
        // Written on every call of this method, whether the app config was present, changed or
        // saved.
        SharedPreferencesManager.putBoolean("config_default_http_demain", false);
    }
}
