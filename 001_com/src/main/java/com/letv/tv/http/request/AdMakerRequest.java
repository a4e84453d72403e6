/*
 * Fetches ad data from the ad-mark address in the app's HTTP config and passes the raw response
 * body to a TaskCallBack instead of parsing it into a bean. requestData runs the HTTP call, marks
 * any response with a body as type 259 and otherwise retries through the base class.
 * onDataResponse then turns the hull's data type into a callback code. setSyncRequest chooses the
 * value isSync reports.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequestExecutor;
import com.letv.core.http.request.LetvHttpBaseRequest;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.tv.http.builder.AdMakerUrlBuilder;

public class AdMakerRequest extends LetvHttpBaseRequest {

    private static final String TAG = "AdMakerRequest";

    private final TaskCallBack mCallBack;

    /**
     * Reported by isSync; false until setSyncRequest stores another value.
     */
    private boolean isSyncRequest = false;

    public AdMakerRequest(Context context, TaskCallBack callback) {
        super(context, callback);

        mCallBack = callback;
    }

    public void setSyncRequest(boolean isCallBackThread){
        isSyncRequest = isCallBackThread;
    }

    @Override
    public void onDataResponse(LetvDataHull hull) {
        Logger.i(TAG, "LetvDataHull = " + hull.sourceData);
        if (null != mCallBack) {
            // Maps the hull's data type to a callback code: 259 with a body gives 0 plus the body,
            // 258 gives 2, 272 gives 3, and every other case gives 1 with hull.message. A 259 hull
            // with no body also falls to code 1.
            if(hull.dataType == 259 && null != hull.sourceData){
                mCallBack.callback(0, "", "", hull.sourceData);
            }else if(hull.dataType == 258){
                mCallBack.callback(2, "", "", null);
            }else if(hull.dataType == 272){
                mCallBack.callback(3, "", "", null);
            }else{
                mCallBack.callback(1, hull.message, "", null);
            }
        }
    }

    @Override
    protected LetvDataHull requestData(HttpRequest url) {
        Logger.i(TAG, "requestData.......");
        HttpRequestExecutor httpClient = new HttpRequestExecutor();
        httpClient.setMaxRedirects(getRedirectCount());
        LetvDataHull originalDataHull = httpClient.execute(url, null, getReadTimeOut(), getConnectTimeOut(),
                                                               isSupportGzip(),
                                                               getHeader(), getCookies(), null, 0, getUserAgent());
        // Any non-null body counts as fetched data regardless of the type the executor set, so
        // only a missing body leads to retryRequest with the response headers.
        if (null != originalDataHull.sourceData) {
            originalDataHull.dataType = 259;
        }
        if (originalDataHull.dataType != 259) {// 数据获取失败
            return retryRequest(originalDataHull, httpClient.getResponseHeaders(), url);
        } else {// 从联网获取到了数据
            return originalDataHull;
        }
    }

    @Override
    public LetvBaseBean parseData(String sourceData) throws Exception {
        // Returns no bean; onDataResponse hands the raw sourceData string to the callback.
        return null;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new AdMakerUrlBuilder(null,
                AppConfigUtils.getHttpConfig().getAdMarkUrl(),
                parameter, 8193);
    }

    @Override
    protected boolean isSync() {
        return isSyncRequest;
    }
}
