/*
 * Keeps the HttpConfig for request domains and the IP list behind static getters. init swaps in a
 * new config and then calls HttpConstants.init().
 */
package com.letv.search.plugin.config.manager;

import com.letv.search.plugin.config.model.HttpConfig;
import com.letv.search.plugin.http.constant.HttpConstants;

/**
 * 负责管理HTTP 请求的配置信息，如域名和IP列表
 */
public class HttpManager {
    
    private static HttpConfig sHttpConfig = new HttpConfig();

    private HttpManager() {
    }

    /**
     * Note: 域名，可以是带https 或http
     */
    public static String getCommonDomain() {
        return sHttpConfig.getCommonDomain();
    }

    /**
     * 可选IP列表
     * @see #getCommonDomain()
     */
    public static String[] getCommonIps() {
        return sHttpConfig.getCommonIps();
    }

    /**
     * Note: 域名，可以是带https 或http
     */
    public static String getSearchReportDomain() {
        return sHttpConfig.getSearchReportDomain();
    }

    public static void init(HttpConfig config) {
        if (config == null) {
            new Throwable("HttpConfig should not be null").printStackTrace();
        } else {
            sHttpConfig = config;
        }
        // Runs on both branches, after any swap, so it sees the same config the getters now
        // return.
        HttpConstants.init();
    }

}
