package com.letv.dynamicconfig.httplib.async;

/**
 * Result of a request, delivered on the UI thread. code: 0 success, 1 bad or failed data,
 * 2 the server could not be reached, 3 no network.
 */
public interface TaskCallBack {

    void callback(int code, String msg, String errorCode, Object result);
}
