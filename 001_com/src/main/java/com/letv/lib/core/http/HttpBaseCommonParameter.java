/*
 * Adds the request parameters every request shares: terminal application, app version code and
 * name, language code, broadcast id, channel, country code and device type, read from
 * AppConfigUtils and LeCommonUtils. The class extends RequestParams2 so subclasses can create an
 * instance of themselves and hand it to addCommonParams, which writes into that same object and
 * returns it.
 */
package com.letv.lib.core.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.utils.AppConfigUtils;
import com.letv.lib.core.utils.LeCommonUtils;

/**
 * 描述：公有参数的统一封装
 */
class HttpBaseCommonParameter extends RequestParams2 {

    // 公有参数
    private static final String BS_CHANNEL = "bsChannel";
    private static final String APP_VERSION = "appVersion";
    private static final String BROADCAST_ID = "broadcastId";
    private static final String TERMINAL_APPLICATION = "terminalApplication";

    private static final String COUNTRY_CODE = "wcode";
    private static final String SYSTEM_LAUGUAGE = "langcode";
    private static final String USERID = "userId";
    private static final String USERTOKEN = "userToken";
    private static final String P_DEVTYPE = "p_devType";

    /**
     * 添加公有参数
     */
    RequestParams2 addCommonParams(RequestParams2 lpb) {
        // A null set is returned as null with nothing added; the caller gets back the very object
        // it passed in.
        if (lpb != null) {
            lpb.put(TERMINAL_APPLICATION, AppConfigUtils.getTerminalApplication());
            lpb.put("appCode", LeCommonUtils.getAppVersionCode());
            lpb.put(APP_VERSION, LeCommonUtils.getAppVersionName());
            lpb.put(SYSTEM_LAUGUAGE, AppConfigUtils.getLanguageCode());
            lpb.put(BROADCAST_ID, AppConfigUtils.getBroadcastId());
            lpb.put(BS_CHANNEL, AppConfigUtils.getBsChannel());

            lpb.put(COUNTRY_CODE, AppConfigUtils.getCountryCode());
            lpb.put(P_DEVTYPE, AppConfigUtils.getPDevType());
        }
        return lpb;
    }
}
