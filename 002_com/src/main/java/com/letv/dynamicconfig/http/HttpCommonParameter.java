package com.letv.dynamicconfig.http;

import com.letv.core.utils.ContextProvider;
import com.letv.dynamicconfig.core.utils.SystemUtils;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;
import com.letv.dynamicconfig.manager.DynamicConfigManager;

public class HttpCommonParameter extends LetvBaseParameter {
    private final String mAppName;

    public HttpCommonParameter(String AppName) {
        mAppName = AppName;
    }

    private static final String COMMON_KEY_TERMINAL_BRAND = "terminalBrand";
    private static final String COMMON_KEY_TERMINAL_SERIES = "terminalSeries";
    private static final String COMMON_KEY_TERMINAL_APPLICATION = "terminalApplication";
    private static final String COMMON_KEY_VERSION_CODE = "versionCode";
    private static final String COMMON_KEY_VERSION_NAME = "versionName";
    private static final String COMMON_KEY_TERMINAL_UI = "terminalUi";
    private static final String COMMON_KEY_TEMRINAL_UI_VERSION = "temrinalUiVersion";
    private static final String COMMON_KEY_SALES_AREA = "salesArea";
    private static final String COMMON_KEY_COUNTRY_AREA = "countryArea";
    private static final String COMMON_KEY_DEV_ID = "devId";
    private static final String COMMON_KEY_BROADCAST_ID = "broadcastId";
    private static final String COMMON_KEY_BS_CHANNEL = "bsChannel";
    private static final String COMMON_KEY_MODEL = "model";

    @Override
    public LetvBaseParameter combineParams() {

        DynamicConfigManager dynamicConfigManager = DynamicConfigManager.getInstance();

        put(COMMON_KEY_TERMINAL_APPLICATION, dynamicConfigManager.getAppParameters(mAppName).terminalApplication);
        put(COMMON_KEY_BS_CHANNEL, dynamicConfigManager.getAppParameters(mAppName).bsChannel);
        put(COMMON_KEY_TERMINAL_BRAND, dynamicConfigManager.getAppParameters(mAppName).terminalBrand);
        put(COMMON_KEY_TERMINAL_SERIES, dynamicConfigManager.getAppParameters(mAppName).terminalSeries);
        put(COMMON_KEY_TERMINAL_UI, dynamicConfigManager.getAppParameters(mAppName).terminalUi);
        put(COMMON_KEY_TEMRINAL_UI_VERSION, dynamicConfigManager.getAppParameters(mAppName).temrinalUiVersion);
        put(COMMON_KEY_SALES_AREA, dynamicConfigManager.getAppParameters(mAppName).salesArea);
        put(COMMON_KEY_COUNTRY_AREA, dynamicConfigManager.getAppParameters(mAppName).countryArea);
        put(COMMON_KEY_VERSION_CODE, SystemUtils.getVersionCode(ContextProvider.getApplicationContext()));
        String appVersionName = dynamicConfigManager.getAppParameters(mAppName).appVersionName;
        if (appVersionName == null) {
            appVersionName = SystemUtils.getVersionName(ContextProvider.getApplicationContext());
        }
        put(COMMON_KEY_VERSION_NAME, appVersionName);
        put(COMMON_KEY_DEV_ID, dynamicConfigManager.getAppParameters(mAppName).devId);
        put(COMMON_KEY_BROADCAST_ID, dynamicConfigManager.getAppParameters(mAppName).broadcastId);
        put(COMMON_KEY_MODEL, "1");
        return this;
    }
}
