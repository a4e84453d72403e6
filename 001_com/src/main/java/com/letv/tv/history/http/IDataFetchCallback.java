/*
 * Callbacks for one asynchronous fetch: start, success with a raw result, and failure.
 */
package com.letv.tv.history.http;

public interface IDataFetchCallback {
    void onStartDateFetch(String preTip);
    void onDateFetchSuccess(int statusCode, Object result);
    void onDateFetchFail(int statusCode, String failCode, String failInfo);
}
