/*
 * Holds shared network settings as constants: default timeouts, retry and redirect limits, the log
 * tag, connection-state codes, request-method codes and WAP proxy host and port values.
 */
package com.letv.dynamicconfig.httplib.http;

public class LetvHttpConstant
{
    public final static String  cacheDir             = "/httpcache/"; // 默认缓存位置
    public final static boolean showSuccessLog       = false;

    /**
     * Both timeouts are in milliseconds (10 * 1000 = 10,000 ms), and the Timeout interface below
     * repeats the same two values.
     */
    public final static int   CONNECT_TIMEOUT       = 10 * 1000; // 默认连接超时时间
    public final static int   READ_TIMEOUT          = 10 * 1000;
    public final static int        RETRY_COUNT      = 3;
    public final static String LOG                  = "LetvHttp";
    public final static int        REDIRECT_COUNT   = 3;

    public interface NetConnectState
    {
        public final static int NET_CONNECT_FALSE       = 1;
        public final static int NET_CONNECT_SUCCEED     = 2;
        public final static int NET_CONNECT_URL_IS_NULL = 3;
    }

    public interface Timeout
    {
        public final static int CONNECT_TIMEOUT       = 10 * 1000; // 默认连接超时时间
        public final static int READ_TIMEOUT          = 10 * 1000;
    }

    public interface Method
    {
        /**
         * These codes are 100 and 101, but the URL builders compare against
         * LetvHttpBaseUrlBuilder.Type, whose values differ.
         */
        final static int GET  = 100;
        final static int POST = GET + 1;
    }

    public static final String CM_WAP_PROXY = "10.0.0.172";
    public static final String CT_WAP_PROXY = "10.0.0.200";
    public static final int    WAP_PROXY_PORT   = 80;
}
