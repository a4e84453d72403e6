/*
 * Callback that pairs a typed success result with a failure carrying status code and content.
 */
package com.letv.core.http;

public interface IHttpResponseCallback<T> {

    public void onSuccess(final T model);

    public void onFailed(final String statusCode, final String content);
}
