/*
 * Builds the parameter set for login-service requests, including an MD5 signature over the user
 * id, token, MAC, device sign, app code and, when present, the device key. It does not use the
 * shared fillCommonParams; every field is written here. Several fields come from other sources
 * than in the common set, for example language from LanguageCodeUtil and sales area from
 * DevicesUtils.
 */
package com.letv.core.http.parameter;

import android.text.TextUtils;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.LanguageCodeUtil;
import com.letv.core.utils.MD5Util;
import com.letv.core.utils.SystemUtil;

public class LoginHttpCommonParameter extends LetvBaseCommonParameter {
    private static final String APP_CODE = "appCode";
    private static final String APP_ID = "appId";
    private static final String BROADCAST_ID = "broadcastId";
    private static final String BS_CHANNEL = "bsChannel";
    private static final String CLIENT = "client";
    private static final String COUNTRYAREA = "countryArea";
    private static final String MAC = "mac";
    private static final String P_DEVTYPE = "p_devType";
    private static final String SALESAREA = "salesArea";
    private static final String SIGN = "sign";
    private static final String SYSTEM_LAUGUAGE = "langcode";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final String TERMINAL_UUID = "terminalUuid";
    private static final String USERID = "userId";
    private static final String USERTOKEN = "token";
    private static final long serialVersionUID = -5252206165639767099L;
    private final String DEVICE_KEY = "deviceKey";

    /**
     * Returns a new LoginHttpCommonParameter on each call; nothing is stored on this instance.
     */
    public LetvBaseCommonParameter combineParams() {
        String deviceKey = null;
        LetvBaseCommonParameter params = new LoginHttpCommonParameter();
        params.put(USERID, LoginUtils.getUid());
        params.put("token", LoginUtils.getToken());
        // Mobile TV devices report the IMEI under the mac key and other devices the MAC address;
        // the signed string makes the same choice.
        params.put(MAC, LoginUtils.isMobileTV() ? SystemUtil.getIMEI() : SystemUtil.getMacAddress());
        // deviceKey stays null on devices without binding support, so neither the key nor its
        // signed pair is added.
        if (DevicesUtils.isSupportDeviceBind()) {
            deviceKey = DevicesUtils.getDeviceKey();
            params.put("deviceKey", deviceKey);
        }
        int appCode = AppConfigUtils.getAppVersionCode();
        String deviceKeyStr = "";
        // The pair carries its own trailing '&', so the signed string stays well formed whether or
        // not the pair is present.
        if (!TextUtils.isEmpty(deviceKey)) {
            deviceKeyStr = "deviceKey=" + DevicesUtils.getDeviceKey() + "&";
        }
        // Signed string: sorted key=value pairs followed by the signing salt.
        StringBuffer stringBuffer = new StringBuffer();
        // With appCode 12, device sign s, mac m, token t and user id u, and no device key, the
        // string is "appCode=12&devSign=s&mac=m&token=t&userId=u" followed directly by the
        // trailing literal. Each getter is called again here, so it must return the same value as
        // the one put into params for the sign to match them.
        stringBuffer.append("appCode").append("=").append(appCode).append("&").append("devSign").append("=").append(DevicesUtils.getDeviceSign()).append("&").append(deviceKeyStr).append(MAC).append("=").append(LoginUtils.isMobileTV() ? SystemUtil.getIMEI() : SystemUtil.getMacAddress()).append("&").append("token").append("=").append(LoginUtils.getToken()).append("&").append(USERID).append("=").append(LoginUtils.getUid()).append("SIGN_SALT_PLACEHOLDER");
        params.put("devSign", DevicesUtils.getDeviceSign());
        // The digest is the lower-case MD5 of that string; changing any value, the order of the
        // pairs or the trailing literal changes it.
        params.put("sign", MD5Util.toLowerMd5(stringBuffer.toString()));
        // The remaining fields are either fixed literals, including an empty terminalUuid and
        // client "android", or are read from AppConfigUtils, DevicesUtils and LanguageCodeUtil.
        params.put("terminalBrand", "letv");
        params.put("terminalSeries", DevicesUtils.getDeviceModel());
        params.put("broadcastId", "2");
        params.put(TERMINAL_UUID, "");
        params.put(BS_CHANNEL, AppConfigUtils.getBsChannel());
        params.put("appCode", Integer.valueOf(appCode));
        params.put(APP_ID, "APP_ID_PLACEHOLDER");
        params.put(CLIENT, "android");
        params.put("terminalApplication", AppConfigUtils.getTerminalApplication());
        params.put(P_DEVTYPE, DevicesUtils.getPDevType());
        params.put("salesArea", DevicesUtils.getSalesArea(ContextProvider.getApplicationContext()));
        params.put(SYSTEM_LAUGUAGE, LanguageCodeUtil.getLanguageCode());
        return params;
    }
}
