package com.letv.dynamicconfig.httplib.async;

/**
 * Result of a request: code 0 success, 1 failed or refused data, 2 connection failure, 3 no
 * network or other status, 1000 no status in the response.
 */
public interface TaskCallBack {

    /**
     * object is the parsed bean, or null when no response was parsed, and errorCode is then "".
     */
    void callback(int code, String msg, String errorCode, Object object);
}
