package com.letv.coresdk.request;

/***
 * onDataResponse return result flow as follows
 * 
 * <pre>
 * Task executing -> callback -> onDataResponse -> http callback implementation
 * </pre>
 * 
 * type=0: success type=1: result with error status, or request/parse failure
 * type=2: request cancel type=3: no network or other result status
 * type=1000: result without status
 * 
 */
public interface ResponseCallback {
    /**
     * Result is the parsed bean for types 0, 1, 3 and 1000 when a bean was parsed; otherwise it is
     * null.
     */
    public void callback(int type, String msg, String errorCode, Object result);

}
