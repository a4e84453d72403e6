/*
 * Abstract base for the payment HTTP requests; it passes the context and callback up to the async
 * request class and sets both the connect and the read timeout to 10000.
 */
package com.letv.pay.model.http.base.request;

import android.content.Context;

import com.letv.pay.model.http.base.async.LetvTeleHttpAsyncRequest;
import com.letv.pay.model.http.base.async.TaskCallBack;

/**
 * 【功能简述】
 * 请求接口的父类， 定义了连接超时时间和读取超时时间
 **/
public abstract class LetvHttpBaseRequest extends LetvTeleHttpAsyncRequest {

    /**
     * 构造函数
     * 初始化成员变量与回调接口
     */
    public LetvHttpBaseRequest(Context cnt, TaskCallBack cb) {
        super(cnt, cb);
    }

    /**
     * 【功能简述】
     * 连接时间
     *
     */
    @Override
    protected int getConnectTimeOut() {
        // Same value as getReadTimeOut; subclasses may override either one on its own.
        return 10000;
    }

    /**
     * 【功能简述】
     * 读取时间
     *
     */
    @Override
    protected int getReadTimeOut() {
        return 10000;
    }
}
