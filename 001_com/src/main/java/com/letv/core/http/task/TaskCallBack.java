/*
 * Shared callback contract for the HTTP tasks, carrying a result code, a message, a page string
 * and the parsed object.
 */
package com.letv.core.http.task;

public interface TaskCallBack<T> {

    /**
     * 处理成功结果
     */
    int CODE_OK = 0;
    /**
     * 失败结果
     */
    int LETV_ERROR = 0;
    /**
     * 成功结果
     */
    int LETV_OK = 1;
    /**
     * 未知结果
     */
    int UN_KNOWEN_RESULT = 1000;

    /**
     * 返回数据格式错误
     */
    int CODE_ERROR_DATA = 1;
    /**
     * 网络连接异常
     */
    int CODE_ERROR_NETWORK_CONNECT = 2;
    /**
     * 网络连接不存在
     */
    int CODE_ERROR_NETWORK_NO = 3;

    /**
     * CODE_OK shares 0 with LETV_ERROR and LETV_OK shares 1 with CODE_ERROR_DATA, so a code's
     * meaning depends on which set the receiver checks it against.
     */
    void callback(int code, String msg, String pageJson, T object);
}
