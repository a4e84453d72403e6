/*
 * Base for providers that load data once and answer requests with the cached result. A request
 * that arrives before loading finishes is held as a single pending callback and delivered by
 * onDataLoaded.
 */
package com.letv.leso.common.provider;

import com.letv.core.log.Logger;
import com.letv.leso.common.listener.DataCallback;

/**
 * Des：数据提供者的基类
 */
public abstract class BaseDataProvider<T> {

    protected T cachedData;//缓存数据
    protected boolean isFinish;//是否初始化完成
    protected DataCallback<T> pendingCallback;//暂存的数据结果回调（当数据未初始化完成时会先暂存结果回调，待初始化完成再进行数据结果回调）

    public abstract void initData();//初始化数据

    public void requestData(DataCallback<T> callback) {
        if (null != callback) {
            Logger.print("BaseDataProvider", "requestRecommendData isFinish = " + isFinish);
            if (isFinish) {//如果数据已获取完毕
                callback.callback(cachedData);
            } else {//数据未获取完毕，将数据结果回调callback暂存
                // Only one callback is held; a second request made before loading ends replaces
                // the first, and the first is never called.
                pendingCallback = callback;
            }
        }
    }

    /**
     * 进行数据结果回调
     */
    protected void deliverCallback() {
        if (null != pendingCallback) {
            pendingCallback.callback(cachedData);
            pendingCallback = null;
        }
    }

    /**
     * Subclasses call this on every outcome, including failure, so a waiting caller may receive
     * null or previously cached data.
     */
    protected void onDataLoaded() {
        isFinish = true;
        deliverCallback();
    }
}
