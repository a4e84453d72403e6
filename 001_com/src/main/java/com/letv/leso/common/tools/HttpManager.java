/*
 * Forwards each domain and IP-list getter to one static HttpConfig. A default HttpConfig is
 * created when the class loads, so the getters work before init, and init replaces it for all
 * later calls.
 */
package com.letv.leso.common.tools;

import com.letv.leso.common.config.model.HttpConfig;

public class HttpManager {
    private static HttpConfig sHttpConfig;

    private HttpManager() {
    }

    static {
        sHttpConfig = new HttpConfig();
    }

    /**
     * A null argument makes each later getter throw NullPointerException.
     */
    public static void init(HttpConfig httpConfig) {
        sHttpConfig = httpConfig;
    }

    public static String getCommonDomain() {
        return sHttpConfig.getCommonDomain();
    }

    public static String getStaticDomain() {
        return sHttpConfig.getStaticDomain();
    }

    public static String getReportDomain() {
        return sHttpConfig.getReportDomain();
    }

    public static String getSearchReportDomain() {
        return sHttpConfig.getSearchReportDomain();
    }

    public static String[] getCommonIps() {
        return sHttpConfig.getCommonIps();
    }

    public static String[] getCommonStaticIps() {
        return sHttpConfig.getCommonStaticIps();
    }

}
