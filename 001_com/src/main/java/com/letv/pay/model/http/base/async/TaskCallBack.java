/*
 * Result callback for requests. LETV_OK and LETV_ERROR are compared with the server's result
 * status, and the CODE_ constants are the code argument that LetvHttpAsyncRequest passes.
 */
package com.letv.pay.model.http.base.async;

public interface TaskCallBack {

    public static final int LETV_OK = 1;
    public static final int LETV_ERROR = 0;

    public static final int CODE_OK = 0;
    public static final int CODE_ERROR_DATA = 1;
    // 无法连接服务器
    public static final int CODE_ERROR_NETWORK_CONNECT = 2;
    public static final int CODE_ERROR_NETWORK_NO = 3;
    /**
     * Sent when the parsed entity has no result status at all.
     */
    public static final int UN_KNOWEN_RESULT = 1000;


    /**
     * 返回后台业务结果
     * 
     * @param code
     * @param errorCode
     *            相应错误码
     * @param result
     *            返回数据
     */
    void callback(int code, String msg, String errorCode, Object result);

}
