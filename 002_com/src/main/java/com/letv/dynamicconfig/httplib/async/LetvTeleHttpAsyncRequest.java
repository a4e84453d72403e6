package com.letv.dynamicconfig.httplib.async;

import android.content.Context;
import android.net.Uri;

import com.letv.dynamicconfig.core.utils.NetworkUtil;
import com.letv.dynamicconfig.httplib.http.LetvHttpConstant;
import com.letv.dynamicconfig.httplib.http.LetvHttpLog;
import com.letv.dynamicconfig.httplib.http.bean.LetvBaseBean;
import com.letv.dynamicconfig.httplib.http.bean.LetvDataHull;
import com.letv.dynamicconfig.httplib.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.dynamicconfig.httplib.http.cache.CacheThreadPool;
import com.letv.dynamicconfig.httplib.http.cache.HttpCache;
import com.letv.dynamicconfig.httplib.http.cache.HttpCacheTask;
import com.letv.dynamicconfig.httplib.http.client.LetvHttpClient;
import com.letv.dynamicconfig.httplib.http.parameter.LetvBaseParameter;
import com.letv.dynamicconfig.httplib.http.utils.HttpDomainManager;

import java.util.HashMap;

/**
 * A request run on the library's task pool: optional file cache of GET answers, a failed request
 * tried again on the next looping IP of its domain, and the result handed to the TaskCallBack on
 * the main thread.
 */
public abstract class LetvTeleHttpAsyncRequest extends LetvAsyncTask<Void, LetvDataHull> {

    protected final Context context;
    private final TaskCallBack mCallBack;
    private LetvBaseParameter mParams;
    private boolean mUseCache;
    private long mCacheTime;

    public LetvTeleHttpAsyncRequest(Context context, TaskCallBack callback) {
        this.context = context;
        this.mCallBack = callback;
    }

    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter);

    protected abstract LetvBaseBean<?> parseData(String dataString) throws Exception;

    protected HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder baseBuilder) {
        return null;
    }

    protected boolean isNeedIpPolling() {
        return false;
    }

    protected HashMap<String, String> getHeader() {
        return null;
    }

    protected int getReadTimeOut() {
        return LetvHttpConstant.READ_TIMEOUT;
    }

    protected int getConnectTimeOut() {
        return LetvHttpConstant.CONNECT_TIMEOUT;
    }

    /**
     * @param useCache answer a GET from the file cache while it is younger than cacheTime ms, and
     *                 cache a successful answer
     */
    public final void execute(LetvBaseParameter params, boolean useCache, long cacheTime) {
        mParams = params;
        mUseCache = useCache;
        mCacheTime = cacheTime;
        execute();
    }

    @Override
    protected LetvDataHull doInBackground() {
        // Checked first, so nothing is built or read from cache while offline; 272 reaches the
        // callback as code 3.
        if (!NetworkUtil.isNetAvailable()) {
            LetvDataHull hull = new LetvDataHull();
            hull.dataType = 272;
            return hull;
        }
        LetvHttpBaseUrlBuilder builder = getRequestUrl(mParams);
        // 260 means the subclass built no request; onPostExecute reports it as code 1 with the
        // hull's message.
        if (builder == null) {
            LetvDataHull hull = new LetvDataHull();
            hull.dataType = 260;
            return hull;
        }
        // Only GET answers are read from or written to the cache, keyed by the full built URL.
        if (mUseCache && builder.type == LetvHttpBaseUrlBuilder.Type.GET) {
            LetvDataHull cached = readCache(builder.buildUrl());
            if (cached != null) {
                return cached;
            }
        }
        LetvDataHull hull = requestData(builder);
        // Only a parsed answer whose entity reports success is cached, and the file write runs on
        // the cache pool.
        if (mUseCache && hull.dataType == 259 && hull.dataEntity != null && hull.dataEntity.isSuccess()
                && builder.type == LetvHttpBaseUrlBuilder.Type.GET) {
            CacheThreadPool.getThreadPoolInstance().execute(new HttpCacheTask(hull.requestUrl, hull.sourceData, getCacheDir()));
        }
        return hull;
    }

    private LetvDataHull readCache(String url) {
        String data = new HttpCache(getCacheDir(), mCacheTime).readCache(url);
        if (data == null) {
            return null;
        }
        LetvDataHull hull = new LetvDataHull();
        hull.requestUrl = url;
        hull.sourceData = data;
        try {
            hull.dataEntity = parseData(data);
            hull.dataType = 259;
            return hull;
        } catch (Exception e) {
            // An unparsable cache entry counts as a miss, so the request goes to the network.
            return null;
        }
    }

    private String getCacheDir() {
        return context.getFilesDir().getAbsolutePath() + LetvHttpConstant.cacheDir;
    }

    /**
     * Sends the request; on failure, moves to the next looping IP while IP polling is on and IPs are left.
     */
    protected LetvDataHull requestData(LetvHttpBaseUrlBuilder builder) {
        HashMap<String, String> headers = getHeader();
        String hostname = null;
        // On a looping-IP request the URL host is an IP, so the source domain's host is passed for
        // the HTTPS hostname check.
        if (builder.isChangeDomainRequest()) {
            hostname = Uri.parse(builder.getSourceDomain()).getHost();
        }
        LetvDataHull hull = new LetvHttpClient().requestData(builder, null, getConnectTimeOut(), getReadTimeOut(),
                builder.isChangeDomainRequest(), headers, hostname);
        if (hull.sourceData != null) {
            try {
                hull.dataEntity = parseData(hull.sourceData);
                hull.dataType = 259;
            } catch (Exception e) {
                LetvHttpLog.Err("parse data failed: " + e);
                hull.dataType = 263;
            }
        }
        // IP looping runs only when the subclass turns it on and also supplies a domain manager.
        HttpDomainManager manager = isNeedIpPolling() ? getHttpDomainManager(builder) : null;
        if (manager != null) {
            if (hull.dataType == 259) {
                if (builder.isChangeDomainRequest()) {
                    // Marks the IP that answered as the available one for later requests.
                    manager.setAvailableDomain(builder.domain);
                }
            } else {
                if (builder.isChangeDomainRequest()) {
                    // Marks the failed IP before asking for the next one.
                    manager.pointNextDomain(builder.domain);
                }
                String next = manager.getNextDomain();
                if (next != null) {
                    builder.domain = next;
                    builder.setChangeDomainRequest(true);
                    // Each retry reuses this builder, and the recursion ends once getNextDomain
                    // returns null.
                    return requestData(builder);
                }
                // Resets the IP position so the next request starts the loop again, and the last
                // failure is returned.
                manager.initCurrentIpPos();
            }
        }
        return hull;
    }

    @Override
    protected void onPostExecute(LetvDataHull hull) {
        super.onPostExecute(hull);
        // Without a callback the result is dropped.
        if (mCallBack == null) {
            return;
        }
        if (hull.dataType == 259 && hull.dataEntity != null) {
            // A null resultStatus gives 1000; 1 gives success (code 0); 0 gives code 1; any other
            // value gives code 3.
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
            // 258 is a failed connection (code 2); every other failure type, including 260 and
            // 263, is code 1 with the hull's message.
            mCallBack.callback(2, "", "", null);
        } else if (hull.dataType == 272) {
            mCallBack.callback(3, "", "", null);
        } else {
            mCallBack.callback(1, hull.message, "", null);
        }
    }
}
