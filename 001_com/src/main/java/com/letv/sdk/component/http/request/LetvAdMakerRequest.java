/*
 * Sends an ad request and passes the raw response body on to a TaskCallBack. getRequestUrl builds
 * the URL from the configured ad address and the given parameters. requestData runs that URL
 * through an HttpRequestExecutor and falls back to retryRequest when no body arrives.
 * onDataResponse then turns the resulting data type into a numeric result code for the callback,
 * and setSyncRequest decides through isSync whether the request runs synchronously.
 */
package com.letv.sdk.component.http.request;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.HttpRequestExecutor;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.sdk.component.ad.utils.LetvAdMakerUrlBuilder;

public class LetvAdMakerRequest extends LetvHttpBaseRequest {

    private final TaskCallBack mCallBack;
    private static final String TAG = "AdMakerRequest";
    /**
     * The flag stays false unless setSyncRequest(true) is called; isSync returns it unchanged.
     */
    private boolean isSyncRequest = false;

    public LetvAdMakerRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
        mCallBack = callBack;
    }

    // to make this a SyncRequest
    public void setSyncRequest(boolean flag) {
        isSyncRequest = flag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataResponse(LetvDataHull hull) {
        Logger.i(TAG, "LetvDataHull = " + hull.sourceData);
        if (mCallBack != null) {
            // Code 0 needs both data type 259 and a body; a 259 hull with a null body falls
            // through to code 1 with the hull's message. Types 258 and 272 give codes 2 and 3 with
            // no data.
            if (hull.dataType == 259 && hull.sourceData != null) {
                mCallBack.callback(0, "", "", hull
                    .sourceData);
            } else if (hull.dataType == 258) {
                mCallBack.callback(2, "", "", null);
            } else if (hull.dataType == 272) {
                mCallBack.callback(3, "", "", null);
            } else {
                mCallBack.callback(1, hull.message, "", null);
            }
        }
    }

    @Override
    protected LetvDataHull requestData(HttpRequest urlBuilder) {

        Logger.i(TAG, "requestData.......");
        HttpRequestExecutor client = new HttpRequestExecutor();
        client.setMaxRedirects(getRedirectCount());
        LetvDataHull returnHull = client.execute(urlBuilder, null
            , getReadTimeOut(), getConnectTimeOut()
            , isSupportGzip(), getHeader(), getCookies(), null, 0, getUserAgent());

        // Any body at all marks the hull as 259, whatever type the executor set, so only body-less
        // responses reach retryRequest, which also receives the response headers.
        if (returnHull.sourceData != null) {
            returnHull.dataType = 259;
        }

        return (returnHull.dataType == 259) ? returnHull
            : retryRequest(returnHull, client.getResponseHeaders(), urlBuilder);
    }


    @Override
    public LetvBaseBean parseData(String result) throws Exception {
        return null;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new LetvAdMakerUrlBuilder(null, AppConfigUtils.getHttpConfig().getAdMarkUrl(),
                parameter, 8193);
    }

    @Override
    protected boolean isSync() {
        return isSyncRequest;
    }
}
