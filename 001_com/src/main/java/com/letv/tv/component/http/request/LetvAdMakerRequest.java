/*
 * Sends the ad-maker HTTP request and reports the outcome to a TaskCallBack. getRequestUrl builds
 * the URL from the configured ad-mark address and the parameters. sendRequest performs the call on
 * a fresh client, marks any hull carrying a body with data type 259 and otherwise hands off to
 * retryRequest. onDataResponse then maps the hull's data type to a callback code. The flag from
 * setSyncRequest reaches the base class through shouldRunSync, so it must be set before the
 * request starts.
 */
package com.letv.tv.component.http.request;

import android.content.Context;

import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.core.LetvDataHull;
import com.letv.core.http.core.LetvHttpClient;
import com.letv.core.http.core.LetvTeleHttpAsyncRequest;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.tv.component.ad.utils.LetvAdMakerUrlBuilder;

public class LetvAdMakerRequest extends LetvTeleHttpAsyncRequest {
    final private TaskCallBack mCallBack;
    private static final String TAG = "AdMakerRequest";
    /**
     * Defaults to false, so shouldRunSync returns false unless setSyncRequest(true) was called.
     */
    private boolean isSyncRequest = false;

    public LetvAdMakerRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
        this.mCallBack = callBack;
    }

    /**
     * When set, shouldRunSync reports true, so the base class runs the request synchronously.
     */
    public void setSyncRequest(boolean isSyncRequest) {
        this.isSyncRequest = isSyncRequest;
    }

    @Override
    public void onDataResponse(LetvDataHull hull) {
        Logger.i(TAG, "LetvDataHull = " + hull.sourceData);
        // With no callback the response is only logged.
        if (mCallBack != null) {
            // Code mapping: 259 with a body gives code 0 and the raw body. 258 gives 2 and 272
            // gives 3, both without data. Anything else, including 259 with a null body, gives 1
            // with the hull's message.
            if (hull.dataType == 259 && hull.sourceData != null) {
                mCallBack.callback(0, "", "", hull.sourceData);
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
    protected LetvDataHull sendRequest(BaseUrlBuilder baseUrlBuilder) {
        Logger.i(TAG, "requestData.......");
        // A new client on each call means the redirect count and response headers belong to this
        // request only.
        LetvHttpClient client = new LetvHttpClient();
        client.setRedirectCount(getRedirectCount());
        LetvDataHull dataHull = client.requestData(baseUrlBuilder,
                null,
                getConnectTimeout(),
                getReadTimeout(),
                isCacheEnabled(),
                getHeaders(),
                getRequestTag(),
                null,
                0, AppConfigUtils.getUserAgent());
        // any returned body counts as success
        if (dataHull.sourceData != null) {
            dataHull.dataType = 259;
        }
        // Only a null body reaches this branch. The failed hull, this client's response headers
        // and the same builder go to retryRequest, and its result is returned in place of the
        // hull.
        if (dataHull.dataType != 259) {

            return retryRequest(dataHull, client.getResponseHeader(), baseUrlBuilder);
        }
        return dataHull;
    }

    @Override
    public BaseBean parseData(String data) throws Exception {
        // Produces no bean; onDataResponse passes the raw body string to the callback instead.
        return null;
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {

        // The URL is rebuilt on every call from the current HTTP config, so a changed ad-mark
        // address applies to the next request.
        return new LetvAdMakerUrlBuilder(null, AppConfigUtils.getHttpConfig().getAdMarkUrl(), parameter, 8193);
    }

    @Override
    protected boolean shouldRunSync() {
        return isSyncRequest;
    }
}
