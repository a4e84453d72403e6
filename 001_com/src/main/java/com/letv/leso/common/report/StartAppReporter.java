/*
 * Sends one start-up report per process: the package name under "call_client", plus the request
 * source, MAC address, version name, current time, uid and action code "5", through
 * SearchReportProvider.
 */
package com.letv.leso.common.report;

import com.letv.core.time.TimeProvider;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SystemUtil;
import com.letv.leso.common.tools.ResourceManager;
import com.letv.core.login.utils.LoginUtils;
import com.letv.search.report.SearchReportProvider;
import com.letv.search.report.builder.DefaultParameterBuilder;
import com.letv.search.report.builder.IParameterBuilder;

import java.util.HashMap;
import java.util.Map;

public class StartAppReporter {
    /**
     * Static and set before the report is built. Later calls in the same process return at once,
     * even if sending fails, and the check is not synchronized.
     */
    private static boolean hasReport = false;
    private static final String CALL_CLIENT = "call_client";

    private StartAppReporter() {
    }

    public static void report() {
        if (!hasReport) {
            hasReport = true;

            // Supplies the extra parameters that DefaultParameterBuilder wraps.
            IParameterBuilder paramBuilder = new IParameterBuilder() {

                @Override
                public Map<String, String> buildUp() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(CALL_CLIENT, SystemUtil
                            .getPackageName(ContextProvider.getApplicationContext()));

                    return params;
                }
            };

            DefaultParameterBuilder builder = new DefaultParameterBuilder(paramBuilder);
            // The time is sent as a decimal string of TimeProvider's value.
            builder.setFrom(ResourceManager.getRequestFromType())
                    .setDeviceId(SystemUtil.getMacAddress())
                    .setVersion(SystemUtil.getVersionName(ContextProvider.getApplicationContext()))
                    .setTime(Long.toString(TimeProvider.getCurrentTime()))
                    .setUid(LoginUtils.getUid())
                    .setActionCode("5");
            SearchReportProvider.getInstance().report(ContextProvider.getApplicationContext(), builder);
        }
    }
}
