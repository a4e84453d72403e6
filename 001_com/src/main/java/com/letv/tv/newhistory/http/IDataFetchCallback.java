/*
 * Callback that is told when a fetch starts for a URL, then gets either a tagged result or a
 * tagged failure with its URL and message.
 */
package com.letv.tv.newhistory.http;

/**
 * 作用：数据拉取回调
 */
public interface IDataFetchCallback {

    void onStartDateFetch(String url);

    void onDateFetchSuccess(int tag, Object result);

    void onDateFetchFail(int tag, String url, String msg);

}
