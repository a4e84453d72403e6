package com.letv.httpcoresdk.async;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.letv.httpcoresdk.http.LetvHttpLog;
import com.letv.httpcoresdk.http.bean.LetvDataHull;
import com.letv.httpcoresdk.http.bean.LetvHttpBaseBean;
import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.httpcoresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.httpcoresdk.http.impl.LetvHttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request of the HTTP SDK: builds its URL from the parameters, sends it off the main thread (or
 * on the caller's thread when run synchronously), parses the answer and hands the result to the
 * TaskCallBack.
 */
public abstract class LetvHttpAsyncRequest {

    protected final Context context;
    /**
     * May be null, and then every result is dropped.
     */
    private final TaskCallBack mCallBack;

    public LetvHttpAsyncRequest(Context context, TaskCallBack callBack) {
        this.context = context;
        this.mCallBack = callBack;
    }

    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params);

    public abstract LetvHttpBaseBean parseData(String data) throws Exception;

    /**
     * @param sync run on the calling thread and call back there
     */
    @SuppressWarnings("unchecked")
    public final void execute(Map params, boolean sync) {
        final LetvBaseParameter parameter;
        // A LetvBaseParameter is used as given, so getRequestUrl sees the caller's own map. Any
        // other map is copied, and null gives an empty set.
        if (params instanceof LetvBaseParameter) {
            parameter = (LetvBaseParameter) params;
        } else {
            parameter = new LetvBaseParameter();
            if (params != null) {
                parameter.putAll(params);
            }
        }
        // The whole request and the callback run on the calling thread, which is blocked until
        // both finish.
        if (sync) {
            onDataResponse(doRequest(parameter));
            return;
        }
        // THREAD_POOL_EXECUTOR lets requests run side by side instead of queuing on AsyncTask's
        // serial default. onPostExecute delivers on the main thread.
        new AsyncTask<Void, Void, LetvDataHull>() {
            @Override
            protected LetvDataHull doInBackground(Void... voids) {
                return doRequest(parameter);
            }

            @Override
            protected void onPostExecute(LetvDataHull hull) {
                onDataResponse(hull);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private LetvDataHull doRequest(LetvBaseParameter params) {
        // The network check comes first, so an offline request never builds its URL. 272 reaches
        // the callback as code 3.
        if (!isNetAvailable()) {
            LetvDataHull hull = new LetvDataHull();
            hull.dataType = 272;
            return hull;
        }
        LetvHttpBaseUrlBuilder builder = getRequestUrl(params);
        // A subclass returning no builder gives 260, which the callback reports as code 1 with a
        // null message.
        if (builder == null) {
            LetvDataHull hull = new LetvDataHull();
            hull.dataType = 260;
            return hull;
        }
        return requestData(builder);
    }

    private boolean isNetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * Sends the request and parses the answer (259, or 263 when parsing failed); a failure goes
     * through retryRequest.
     */
    protected LetvDataHull requestData(LetvHttpBaseUrlBuilder urlBuilder) {
        // A fresh client for each attempt. The retry below reads this attempt's response headers
        // from it.
        LetvHttpClient client = new LetvHttpClient();
        client.setRedirectCount(getRedirectCount());
        HashMap<String, String> headers = getHeader();
        // A request sent to an IP still needs the source domain's Host header.
        if (urlBuilder.isChangeDomainRequest()) {
            headers = putOriginalHostToHeader(headers, urlBuilder);
        }
        LetvDataHull hull = client.requestData(urlBuilder, null, getConnectTimeOut(), getReadTimeOut(),
                isSupportGzip(), headers, getCookies());
        // Without a body, the dataType set by the client stands and nothing is parsed.
        if (hull.sourceData != null) {
            try {
                hull.dataEntity = parseData(hull.sourceData);
                hull.dataType = 259;
            } catch (Exception e) {
                LetvHttpLog.w("parse data failed: " + e);
                hull.dataType = 263;
            }
        }
        // Anything but 259, parse failures included, goes to retryRequest. The base version
        // returns the hull unchanged.
        return hull.dataType != 259 ? retryRequest(hull, client.getResponseHeader(), urlBuilder) : hull;
    }

    protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> headers,
            LetvHttpBaseUrlBuilder urlBuilder) {
        return hull;
    }

    /**
     * Status 259 maps resultStatus null to 1000, 1 to 0, 0 to 1, and any other value to 3.
     * Otherwise 258 gives 2, 272 gives 3, and the rest give 1 with hull.message.
     */
    protected void onDataResponse(LetvDataHull hull) {
        if (mCallBack == null) {
            return;
        }
        // A 259 whose parser returned null falls through to code 1.
        if (hull.dataType == 259 && hull.dataEntity != null) {
            Integer status = hull.dataEntity.getResultStatus();
            if (status == null) {
                mCallBack.callback(1000, hull.dataEntity.getMessage(), hull.dataEntity.getErrorCode(), hull.dataEntity);
            } else if (status.intValue() == 1) {
                mCallBack.callback(0, "", hull.dataEntity.getErrorCode(), hull.dataEntity);
            } else if (status.intValue() == 0) {
                mCallBack.callback(1, hull.dataEntity.getMessage(), hull.dataEntity.getErrorCode(), hull.dataEntity);
            } else {
                mCallBack.callback(3, hull.dataEntity.getMessage(), hull.dataEntity.getErrorCode(), hull.dataEntity);
            }
        } else if (hull.dataType == 258) {
            mCallBack.callback(2, "", "", null);
        } else if (hull.dataType == 272) {
            mCallBack.callback(3, "", "", null);
        } else {
            mCallBack.callback(1, hull.message, "", null);
        }
    }

    /** The Host of the source domain, for a request sent to one of its IPs. */
    protected HashMap<String, String> putOriginalHostToHeader(HashMap<String, String> headers,
            LetvHttpBaseUrlBuilder urlBuilder) {
        // A map returned by getHeader is changed in place and returned. Without one, a new map is
        // made.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        // This overwrites any Host the subclass put in the headers.
        headers.put("Host", Uri.parse(urlBuilder.getSourceDomain()).getHost());
        return headers;
    }

    protected HashMap<String, String> getHeader() {
        return null;
    }

    protected String getCookies() {
        return null;
    }

    protected boolean isSupportGzip() {
        return true;
    }

    /**
     * These are overridable defaults passed to the client for every attempt, retries included.
     */
    protected int getRedirectCount() {
        return 3;
    }

    protected int getReadTimeOut() {
        return 10000;
    }

    protected int getConnectTimeOut() {
        return 10000;
    }
}
