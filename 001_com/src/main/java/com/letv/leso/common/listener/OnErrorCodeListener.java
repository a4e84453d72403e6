/*
 * Receives an integer error code from a failed request.
 */
package com.letv.leso.common.listener;

/**
 * 错误请求监听接口
 */
public interface OnErrorCodeListener {
    void onHandleErrorCode(int code);
}
