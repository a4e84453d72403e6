/*
 * Builds the parameter set for dynamic-domain requests: the common parameters, then terminal
 * series, terminal brand, client name and the device MAC address.
 */
package com.letv.lib.core.http;

import com.letv.core.utils.SystemUtil;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * 描述：动态请求的公共参数定义
 */
public class HttpDynamicParameter extends HttpBaseCommonParameter {
    // 动态可变的公共参数
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String CLIENT = "client";
    private static final String MAC = "mac";

    protected RequestParams2 combineParams() {
        // 拼装公有参数
        RequestParams2 lpb = addCommonParams(new HttpDynamicParameter());
        lpb.put(TERMINAL_SERIES, AppConfigUtils.getTerminalSeries());
        lpb.put(TERMINAL_BRAND, AppConfigUtils.getTerminalBrand());
        lpb.put(CLIENT, AppConfigUtils.getClientName());
        lpb.put(MAC, SystemUtil.getMacAddress());
        return lpb;
    }
}
