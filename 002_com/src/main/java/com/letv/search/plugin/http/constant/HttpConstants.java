package com.letv.search.plugin.http.constant;

import com.letv.search.plugin.config.manager.HttpManager;

/**
 * Domain and fallback IPs of the search requests, taken from the current HTTP config.
 */
public class HttpConstants {

    /**
     * Both fields are read once when the class loads; init() must run again after the HTTP config
     * changes.
     */
    public static String letvCommonDomain = HttpManager.getCommonDomain();

    public static String[] letvCommonDomainIps = HttpManager.getCommonIps();

    private HttpConstants() {
    }

    public static void init() {
        letvCommonDomain = HttpManager.getCommonDomain();
        letvCommonDomainIps = HttpManager.getCommonIps();
    }
}
