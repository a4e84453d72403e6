package com.letv.httpcoresdk.async;

/**
 * Result of a request: code 0 success, 1000 an answer without resultStatus, 1 a refused or
 * unreadable answer, 2 connection failed, 3 no network (or another resultStatus).
 */
public interface TaskCallBack {
    /**
     * errorCode is empty and object is null unless the server's answer parsed.
     */
    void callback(int code, String msg, String errorCode, Object object);
}
