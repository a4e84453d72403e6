/*
 * Supplies the app and device fields for login-related requests, read from AppConfigUtils and
 * SystemUtil on each call.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.SystemUtil;

public class BaseLoginParameter extends RequestParams2 {
    private static final long serialVersionUID = 6669735086697506900L;
    protected final String deviceKeyName = "deviceKey";

    /**
     * Returns a new HttpDynamicParameter with eleven keys set directly. It does not call
     * fillCommonParams, so keys such as userId and token are not set here. appCode is boxed as an
     * Integer.
     */
    protected LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = new HttpDynamicParameter();
        params.put("terminalApplication", AppConfigUtils.getTerminalApplication());
        params.put("appCode", Integer.valueOf(AppConfigUtils.getAppVersionCode()));
        params.put("broadcastId", AppConfigUtils.getBroadcastId());
        params.put("bsChannel", AppConfigUtils.getBsChannel());
        params.put("langcode", AppConfigUtils.getLanguageCode());
        params.put("p_devType", AppConfigUtils.getPDevType());
        params.put("terminalSeries", AppConfigUtils.getTerminalSeries());
        params.put("terminalBrand", AppConfigUtils.getTerminalBrand());
        params.put("client", AppConfigUtils.getClientName());
        params.put("mac", SystemUtil.getMacAddress());
        params.put("devSign", AppConfigUtils.getDeviceSign());
        return params;
    }
}
