/*
 * Common parameters for requests whose client, brand, series and MAC fields are written again
 * after the shared fill.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.SystemUtil;

public class HttpDynamicParameter extends LetvBaseCommonParameter {
    private static final String CLIENT = "client";
    private static final String MAC = "mac";
    private static final String TERMINAL_BRAND = "terminalBrand";
    private static final String TERMINAL_SERIES = "terminalSeries";
    private static final long serialVersionUID = -1669341017352882183L;

    protected LetvBaseCommonParameter combineParams() {
        // Fills a fresh HttpDynamicParameter, then puts terminalSeries, terminalBrand and mac
        // again and writes client from getClientName instead of the getClient value used by the
        // shared fill.
        LetvBaseCommonParameter parameter = fillCommonParams(new HttpDynamicParameter());
        parameter.put("terminalSeries", AppConfigUtils.getTerminalSeries());
        parameter.put("terminalBrand", AppConfigUtils.getTerminalBrand());
        parameter.put(CLIENT, AppConfigUtils.getClientName());
        parameter.put("mac", SystemUtil.getMacAddress());
        return parameter;
    }
}
