/*
 * Connection callbacks for the cde service; a disconnection carries one of the negative error
 * codes declared below.
 */
package com.letv.pp.listener;

public interface OnServiceConnectionListener {
    /**
     * Failure reasons passed to onServiceDisconnected, one distinct negative value for each stage,
     * from registration to abnormal exit.
     */
    public static final int ERROR_CODE_SERVICE_NOT_REGISTERED = -1;
    public static final int ERROR_CODE_START_SERVICE_FAILED = -2;
    public static final int ERROR_CODE_PULL_LIBRARY_FAILED = -3;
    public static final int ERROR_CODE_LOAD_LIBRARY_FAILED = -4;
    public static final int ERROR_CODE_START_CDE_FAILED = -5;
    public static final int ERROR_CODE_AIDL_RETURN_NULL = -6;
    public static final int ERROR_CODE_SERVICE_ABNORMAL_EXIT = -7;
    
    /**
     * cde服务断开连接的回调。
     * 
     * @param errorCode [错误码：如上ERROR_CODE_*]
     */
    public void onServiceDisconnected(int errorCode);

    /**
     * cde服务成功连接的回调。
     */
    public void onServiceConnected();
}
