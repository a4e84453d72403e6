/*
 * Callback contract that receives an error code and its message.
 */
package com.letv.pay.model.listener;

/**
 * <p/>
 * 类描述：公共错误处理接口回调
 * <p/>
 */
public interface OnErrorCodeListener {
    void onErrorCode(String errCode, String errMsg);
}
