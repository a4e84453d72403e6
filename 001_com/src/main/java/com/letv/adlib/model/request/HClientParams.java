/*
 * Holds HTTP request settings, defaulting to zero retries, no retry after a failed send and a
 * 10,000 ms timeout.
 */
package com.letv.adlib.model.request;

/**
 * 简单的封装一些请求参数
 */

public class HClientParams {

    /**
     * 请求失败重复次数
     */
    public int retryCount;
    /**
     * 请求发送失败后是否重试
     */
    public boolean requestSendRetryEnabled;

    /**
     * 请求超时时间
     */
    public int timeout;

    public HClientParams() {
        this.retryCount = 0;
        this.requestSendRetryEnabled = false;
        this.timeout = 10 * 1000;
    }
}
