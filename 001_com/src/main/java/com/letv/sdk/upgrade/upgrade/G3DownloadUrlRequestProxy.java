/*
 * Implements IDownloadUrlRequest by asking the G3 interface for a download URL. request() builds a
 * G3DownloadUrlsRequest from the application context held by ContextProvider and the given URL. It
 * runs the request with the common G3 parameters and hands the outcome to the caller's callback as
 * a String, or as null.
 */
package com.letv.sdk.upgrade.upgrade;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.letv.httpcoresdk.async.TaskCallBack;
import com.letv.sdk.upgrade.httpentity.G3DownloadParameter;
import com.letv.sdk.upgrade.httpentity.G3DownloadUrlsRequest;
import com.letv.sdk.upgrade.utils.ContextProvider;

/**
 * 实现{@link IDownloadUrlRequest}接口，通过G3接口获取下载地址
 */
public class G3DownloadUrlRequestProxy implements IDownloadUrlRequest {
    @Override
    public void request(@NonNull String downloadUrl, @NonNull final G3UrlsResultCallback callback) {
        G3DownloadUrlsRequest g3DownloadUrlsRequest = new G3DownloadUrlsRequest(
                ContextProvider.getApplicationContext(),
                new TaskCallBack() {
                    @Override
                    public void callback(int status, String message, String exception, @Nullable Object resultObject) {
                        // Success means status 0 with a non-null result, which is passed on as the
                        // URL string. Any other status, or a null result, reaches the callback as
                        // null, so callers must treat null as failure.
                        if (status == 0 && resultObject != null) {
                            callback.onResult((String) resultObject);
                        } else {
                            callback.onResult(null);
                        }
                    }
                },
                downloadUrl
        );

        g3DownloadUrlsRequest.execute(new G3DownloadParameter().combineCommonParams(), false);
    }
}
