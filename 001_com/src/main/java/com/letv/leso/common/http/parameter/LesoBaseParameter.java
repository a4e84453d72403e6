/*
 * Builds the shared query parameters that go with every request. `init` reads device, locale and
 * app values once and caches them in static fields. `combineParams` copies those cached values
 * into a new instance, together with values it reads fresh on each call: device type, login uid
 * and token, ph, src, time, from type and app id. `init` must run before `combineParams`;
 * otherwise every cached field goes out as null.
 */
package com.letv.leso.common.http.parameter;

import com.letv.core.time.TimeProvider;
import com.letv.core.util.DeviceUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LanguageCodeUtil;
import com.letv.core.utils.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.tools.ParamManager;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.leso.common.utils.ParameterUtils;
import com.letv.core.login.utils.LoginUtils;

import eui.tv.TvManager;

public class LesoBaseParameter extends RequestParams2 {
    private static final long serialVersionUID = -2838364931712615122L;
    private static final String PH_VALUE = "-121";
    private static final String CLIENT = "client";
    private static final String CLIENT_VALUE = "android";
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_FLAG = "userFlag";
    private static final String TOKEN = "token";
    private static final String TIME = "time";
    private static final String USER_ID = "userId";
    private static final String USER_TOKEN = "userToken";
    private static final String COUNTRY_CODE = "wcode";
    private static final String COUNTRY_AREA = "countryArea";
    private static final String SALES_AREA = "salesArea";
    private static final String LANGUAGE_CODE = "langcode";
    private static final String INSTALLVERSION = "installVersion";
    private static final String BSCHANNEL = "bsChannel";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String MAC = "mac";
    private static final String DEVICE_KEY = "deviceKey";
    private static final String BROADCAST_ID = "broadcastId";
    private static final String UI_TYPE = "p_uiType";
    private static final String UI_VERSION = "p_uiVersion";
    private static final String APP_CODE = "appCode";
    private static final String APP_VERSION = "appVersion";
    private static final String DEVICE_TYPE = "p_devType";
    private static final String APP_ID = "displayAppId";
    private static final String PLATFORM_ID = "displayPlatformId";

    /**
     * Static, so all instances share these values; `init` fills them and they stay null until it
     * runs.
     */
    protected static String terminalBrand;
    protected static String terminalSeries;
    protected static String systemMacAddress;
    private static String deviceKey;
    private static String terminalApplication;
    private static String macAddress;
    private static String countryCode;
    private static String salesArea;
    private static String languageCode;
    private static String installVersion;
    private static String bsChannel;
    private static String broadcastId;
    private static String uiType;
    private static String uiVersion;
    private static String platformId;
    private static String appCode;
    private static String appVersion;

    /**
     * The three arguments come from the caller and everything else is queried here, once.
     * `systemMacAddress` and `macAddress` both come from `SystemUtil.getMacAddress()` but are sent
     * under different keys ("mac" and "userFlag"). `installVersion` and `appVersion` both hold the
     * version name.
     */
    public static void init(String countryCode, String terminalApplication, String bsChannel) {
        terminalBrand = DevicesUtils.getTerminalBrand();
        systemMacAddress = SystemUtil.getMacAddress();
        terminalSeries = DevicesUtils.getTerminalSeries();
        deviceKey = DevicesUtils.getDeviceKey();
        LesoBaseParameter.terminalApplication = terminalApplication;
        macAddress = SystemUtil.getMacAddress();
        LesoBaseParameter.countryCode = countryCode;
        salesArea = DevicesUtils.getSalesArea(ContextProvider.getApplicationContext());
        languageCode = LanguageCodeUtil.getLanguageCode();
        LesoBaseParameter.bsChannel = bsChannel;
        installVersion = SystemUtil.getVersionName(ContextProvider.getApplicationContext());
        broadcastId = TerminalUtils.getBroadcastId();
        // The numeric version code is stored as text, so a code of 120 is sent as "120".
        appCode = String.valueOf(AppConfigUtils.getVersionCode());
        appVersion = SystemUtil.getVersionName(ContextProvider.getApplicationContext());
        uiType = DeviceUtils.getUiType();
        uiVersion = DeviceUtils.getUiVersionString();
        platformId = ParameterUtils.getPlatformID();
    }

    /**
     * Returns a new `LesoBaseParameter` rather than this one, so any entries already put on the
     * receiver are not part of the result.
     */
    public RequestParams2 combineParams() {
        LesoBaseParameter params = new LesoBaseParameter();
        params.put("terminalBrand", terminalBrand);
        params.put("terminalSeries", terminalSeries);
        params.put("mac", systemMacAddress);
        params.put("deviceKey", deviceKey);
        params.put("terminalApplication", terminalApplication);
        params.put("client", "android");
        params.put(DEVICE_TYPE, TvManager.getDeviceType());
        params.put(UI_TYPE, uiType);
        params.put(UI_VERSION, uiVersion);
        // One country code is sent twice, as "wcode" and as "countryArea".
        params.put("wcode", countryCode);
        params.put("countryArea", countryCode);
        params.put("salesArea", salesArea);
        params.put("langcode", languageCode);

        // "uid" comes from `ParameterUtils`, while "userId" below comes from the login state; the
        // two are separate sources.
        params.put("uid", ParameterUtils.getUid());
        params.put("broadcastId", broadcastId);

        params.put("userId", LoginUtils.getUid());
        // The same login token is sent under both "userToken" and "token".
        params.put(USER_TOKEN, LoginUtils.getToken());
        params.put("token", LoginUtils.getToken());
        params.put("userFlag", macAddress);
        params.put("ph", ParameterUtils.getPh());
        params.put("src", ParameterUtils.getSrc());

        params.put("installVersion", installVersion);
        params.put("bsChannel", bsChannel);

        params.put("appCode", appCode);
        params.put("appVersion", appVersion);
        // Read on every call, so each parameter set carries the time it was built, as a decimal
        // string of `TimeProvider.getCurrentTime()`.
        params.put("time", Long.toString(TimeProvider.getCurrentTime()));
        params.put("from", ResourceManager.getRequestFromType());
        params.put(PLATFORM_ID, platformId);
        // Unlike `PLATFORM_ID`, which is cached by `init`, the app id is looked up again on each
        // call.
        params.put("displayAppId", ParamManager.getAppId());
        return params;
    }
}
