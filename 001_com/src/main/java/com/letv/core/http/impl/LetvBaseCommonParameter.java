/*
 * Fills a parameter object with the request fields shared across the app: app version, terminal
 * and device details, language and country codes, channel, and the signed-in user's id and token.
 * The values are read from AppConfigUtils, SystemUtil, DevicesUtils and LeLoginUtils at the moment
 * of the call. Subclasses therefore call fillCommonParams on a fresh instance each time they build
 * a request.
 */
package com.letv.core.http.impl;

import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;

public class LetvBaseCommonParameter extends LetvBaseParameter {
    /**
     * Key names for some of the common fields; fillCommonParams writes these same keys as string
     * literals.
     */
    private static final String APP_VERSION = "appVersion";
    private static final String BROADCAST_ID = "broadcastId";
    private static final String BS_CHANNEL = "bsChannel";
    private static final String CLIENT = "client";
    private static final String COUNTRY_CODE = "wcode";
    private static final String MAC = "mac";
    private static final String SYSTEM_LAUGUAGE = "langcode";
    private static final String TAG = "LetvBaseCommonParameter";
    private static final String TERMINAL_APPLICATION = "terminalApplication";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final long serialVersionUID = 1;

    /**
     * Writes sixteen keys into the given object, not into this one, and returns that same object
     * so callers can add further puts.
     */
    protected LetvBaseCommonParameter fillCommonParams(LetvBaseCommonParameter params) {
        // A null argument is returned as null with nothing filled.
        if (params != null) {
            params.put("terminalApplication", AppConfigUtils.getTerminalApplication());
            params.put("appCode", AppConfigUtils.getAppVersionCode());
            params.put("appVersion", AppConfigUtils.getAppVersionName());
            params.put("mac", SystemUtil.getMacAddress());
            params.put("langcode", AppConfigUtils.getLanguageCode());
            params.put("broadcastId", AppConfigUtils.getBroadcastId());
            params.put("wcode", AppConfigUtils.getCountryCode());
            params.put("userId", LeLoginUtils.getUid());
            params.put("token", LeLoginUtils.getToken());
            params.put("salesArea", AppConfigUtils.getSalesArea());
            params.put("supportStream", DevicesUtils.getDeviceProperty());
            params.put("terminalBrand", AppConfigUtils.getTerminalBrand());
            params.put("client", AppConfigUtils.getClient());
            params.put("terminalSeries", AppConfigUtils.getTerminalSeries());
            params.put("devSign", AppConfigUtils.getDeviceSign());
            params.put("bsChannel", AppConfigUtils.getBsChannel());
        }
        return params;
    }
}
