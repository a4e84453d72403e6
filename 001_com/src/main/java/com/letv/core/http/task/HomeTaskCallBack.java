/*
 * Splits a TaskCallBack result into onSuccess with the unwrapped data, or onError with a message
 * and a code.
 */
package com.letv.core.http.task;

import com.letv.core.http.simple.CommonResponse;

/**
 * 首页列表回调的结果
 */
public abstract class HomeTaskCallBack<T> implements TaskCallBack {

    @Override
    public void callback(int result, String msg, String pageJson, Object response) {
        // A CODE_OK result with a null response is reported as error code -2; any other result
        // forwards pageJson as the error code.
        if (result == TaskCallBack.CODE_OK) {
            // 处理成功结果
            if (response == null) {
                // 数据失败
                onError(msg, "-2");
            } else {
                // Assumes the response is a CommonResponse; a null getData is passed on as is.
                T mList = ((CommonResponse<T>) response).getData();
                onSuccess(mList);
            }

        } else {
            // 处理失败结果
            onError(msg, pageJson);
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onStart() {

    }

    public abstract void onSuccess(T response);
    public abstract void onError(String msg, String errorCode);
}
