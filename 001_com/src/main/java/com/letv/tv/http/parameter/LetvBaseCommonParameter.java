/*
 * Fills a request parameter map with the device, app, region and login values that requests built
 * through this class share. Subclasses pass their own RequestParams2 to combineCommonParams, which
 * adds the shared keys onto that same object and hands it back. A subclass that overrides
 * isStaticApi to return true gets the same set without the device identifier under the mac key.
 */
package com.letv.tv.http.parameter;

import android.content.pm.PackageInfo;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.util.TerminalUtils;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.AppConfig;

public class LetvBaseCommonParameter extends RequestParams2 {

    private static final long serialVersionUID = 1L;
    /**
     * Protected keys are also visible to subclasses; the private ones are written only by
     * combineCommonParams here.
     */
    protected static final String APP_CODE = "appCode";
    private static final String APP_VERSION = "appVersion";
    private static final String MAC = "mac";
    private static final String BROADCAST_ID = "broadcastId";
    private static final String BS_CHANNEL = "bsChannel";
    private static final String COUNTRY_CODE = "wcode";
    private static final String SYSTEM_LAUGUAGE = "langcode";
    protected static final String DEVICE_KEY = "deviceKey";
    protected static final String USERID = "userId";
    protected static final String USERTOKEN = "token";
    protected static final String SALESAREA = "salesArea";
    protected static final String SUPPORTSTREAM = "supportStream";
    protected static final String TERMINAL_SERIES = "terminalSeries";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String CLIENT = "client";
    protected static final String P_DEVTYPE = "p_devType";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    protected static final String DEV_SIGN = "devSign";

    /**
     * Mutates and returns the given map rather than building a new one; a null argument is
     * returned as null with nothing added. Every value is read again on each call, so a changed
     * login uid or token shows up in the next map built.
     */
    protected RequestParams2 combineCommonParams(RequestParams2 parameters) {
        if (parameters != null) {
            parameters.put(TERMINAL_APPLICATION, AppConfig.getTerminalApplication());
            // When package info can't be read, appCode falls back to 0 and appVersion to an empty
            // string, so both keys are present either way.
            final PackageInfo info = SystemUtil.getPackageInfo(ContextProvider.getApplicationContext());
            if (info != null) {
                parameters.put(APP_CODE, info.versionCode);
                parameters.put(APP_VERSION, info.versionName);
            } else {
                parameters.put(APP_CODE, 0);
                parameters.put(APP_VERSION, "");
            }
            // On mobile TV builds the IMEI is sent in place of the MAC address, still under the
            // mac key; static APIs leave this key out entirely.
            if (!isStaticApi()) {
                final String mac;
                if (AppConfig.isMobileTV()) {
                    mac = SystemUtil.getIMEI();
                } else {
                    mac = SystemUtil.getMacAddress();
                }
                parameters.put(MAC, mac);
            }
            parameters.put(SYSTEM_LAUGUAGE, AppConfig.getLanguageCode());
            parameters.put(BROADCAST_ID, TerminalUtils.getBroadcastId());
            parameters.put(BS_CHANNEL, AppConfig.getBsChannel());
            parameters.put(COUNTRY_CODE, AppConfig.getCountryCode());
            parameters.put(DEVICE_KEY, DevicesUtils.getDeviceKey());
            parameters.put(USERID, LoginUtils.getUid());
            parameters.put(USERTOKEN, LoginUtils.getToken());
            parameters.put(SALESAREA, DevicesUtils.getSalesArea(ContextProvider.getApplicationContext()));
            parameters.put(SUPPORTSTREAM, DevicesUtils.getDeviceProperty());
            parameters.put(TERMINAL_SERIES, DevicesUtils.getTerminalSeries());
            parameters.put(TERMINAL_BRAND, AppConfig.getTerminalBrand());
            parameters.put(CLIENT, AppConfig.getClientName());
            parameters.put(P_DEVTYPE, DevicesUtils.getPDevType());
            parameters.put(DEV_SIGN, DevicesUtils.getDeviceSign());
        }
        return parameters;
    }

    /**
     * Hook for subclasses; the default false means the mac key is included.
     */
    protected boolean isStaticApi() {
        return false;
    }
}
