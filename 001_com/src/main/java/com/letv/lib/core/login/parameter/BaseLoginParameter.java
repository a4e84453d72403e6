/*
 * Builds the device and app fields that the login parameter classes share. combineParams fills a
 * fresh HttpDynamicParameter from AppConfigUtils and SystemUtil, and subclasses call it first and
 * then add their own keys.
 */
package com.letv.lib.core.login.parameter;

import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.http.HttpDynamicParameter;
import com.letv.lib.core.utils.AppConfigUtils;

public class BaseLoginParameter extends RequestParams2 {
    protected final String deviceKeyName = "deviceKey";

    /**
     * Returns a new parameter object on each call instead of filling this instance, so callers
     * must use the returned value; deviceKeyName is the key a subclass uses for the device key.
     */
    protected RequestParams2 combineParams() {
        RequestParams2 parameter = new HttpDynamicParameter();
        parameter.put("terminalApplication", AppConfigUtils.getTerminalApplication());
        parameter.put("appCode", AppConfigUtils.getAppVersionCode());
        parameter.put("broadcastId", AppConfigUtils.getBroadcastId());
        parameter.put("bsChannel", AppConfigUtils.getBsChannel());
        parameter.put("langcode", AppConfigUtils.getLanguageCode());
        parameter.put("p_devType", AppConfigUtils.getPDevType());
        parameter.put("terminalSeries", AppConfigUtils.getTerminalSeries());
        parameter.put("terminalBrand", AppConfigUtils.getTerminalBrand());
        parameter.put("client", AppConfigUtils.getClientName());
        parameter.put("mac", SystemUtil.getMacAddress());
        parameter.put("devSign", AppConfigUtils.getDeviceSign());
        return parameter;
    }
}
