/*
 * Callback interface receiving an error message and its related URL.
 */
package com.letv.tv.common.error;

/**
 * 错误码监听器,拿到错误码后需要处理的时候用
 */
public interface ErrorCodeListener {
    void OnErrorCode(String errMessage, String url);
}
