/*
 * Shared HTTP settings: log tag, cache folder name, timeouts of 10 * 1000 = 10000, no retries, up
 * to three redirects, and debug flags that can be changed at runtime.
 */
package com.letv.pay.model.http.base;

public class LetvHttpConstant {
    public static final String LOG = "LetvHttp";
    public static final String cacheDir = "/httpcache/";
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int READ_TIMEOUT = 10 * 1000;
    public static final int RETRY_COUNT = 0;
    public static final int REDIRECT_COUNT = 3;
    public static boolean isDebug = true;
    public static boolean showSuccessLog = false;

    /**
     * Changes a static flag, so the setting applies to all users of this class.
     */
    public static void setDebug(boolean isDebug) {
        LetvHttpConstant.isDebug = isDebug;
    }
}
