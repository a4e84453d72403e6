/*
 * Shared HTTP constants: the result codes passed to callbacks for success and failure, the
 * connection and read timeouts, and the string forms of boolean flags.
 */
package com.letv.core.http;

public class LetvTVConstant {

    /** 正确返回值 */
    public static final int RESPONSE_OK = 0;
    /** 访问错误返回值 */
    public static final int RESPONSE_ERROR = 1;

    /** 请求连接超时 */
    public static final int CONNECT_TIMEOUT = 10000;
    /** 请求读取超时 */
    public static final int READ_TIMEOUT = 10000;

    /**布尔值 0*/
    public static final String STR_BOOLEAN_0 = "0";
    /**布尔值 1*/
    public static final String STR_BOOLEAN_1 = "1";
}
