/*
 * Single-method callback that reports a yes or no answer through isOk.
 */
package com.letv.core.http.task;

/**
 * 判断是否收藏
 */
public interface CollectCallBack {

    void stateCallback(boolean isOk);
}
