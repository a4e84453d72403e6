package com.letv.coresdk.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.letv.core.util.StringUtils2;
import com.letv.core.util.SystemUtil;
import com.letv.coresdk.domain.ApnProxy;
import com.letv.coresdk.domain.NetworkHelper;
import com.letv.coresdk.http.HttpLog;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.coresdk.http.bean.LetvDataHull.DataSource;
import com.letv.coresdk.http.cache.CacheWriteTask;
import com.letv.coresdk.http.cache.FileCache;
import com.letv.coresdk.http.cache.HttpExecutor;
import com.letv.coresdk.http.cache.TrimCacheThread;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.HttpRequestExecutor;
import com.letv.coresdk.http.request.RequestParams2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base class for HTTP requests executed through an AsyncTask, with optional
 * file caching and retries. Subclasses build the request and parse the
 * response data.
 * <p>
 * The data flow is as follows:
 * 
 * <pre>
 * Task executing -> callback -> onDataResponse -> http callback implementation
 * </pre>
 */

@SuppressLint("NewApi")
public abstract class BaseHttpRequest {

    protected final Context context;
    private ResponseCallback mCallBack;
    private final String mCachePath;
    private static final long DEFAULT_CACHE_TIME = 1000 * 60 * 30;
    private static final ConcurrentHashMap<String, String> packageUaFlags = new ConcurrentHashMap<String, String>();

    public static final String HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";

    public static final String HEADER_LAST_MODIFIED = "Last-Modified";

    public static final String HEADER_HOST = "Host";

    public static final long DEFAULT_CACHE_TIME_OF_STATIC = 1000 * 60 * 5;

    protected int mRetryCount = 0;

    private boolean mIsNeedCache = true;

    /**
     * Runs the overridable getDefaultCacheTime during construction, before subclass fields are
     * initialized.
     */
    private long mCacheTime = getDefaultCacheTime();

    protected int mIpRetryN = 0;

    public BaseHttpRequest(Context context, ResponseCallback callback) {
        this.context = context;
        mCallBack = callback;
        // Every instance shares one cache directory under the app files dir, and a trim pass
        // starts there unless one is already running.
        mCachePath = context.getFilesDir().toString() + "/httpcache/";
        if (!TrimCacheThread.isTrimming(mCachePath)) {
            TrimCacheThread.startTrim(mCachePath);
        }
    }

    /**
     * Builds the User-Agent from the package name, version name and version
     * code, followed by the system http agent.
     */
    protected String getUserAgent() {
        String packageName = context.getPackageName();
        // The prefix is computed once per package and reused; only the system agent suffix is read
        // each call.
        String ua = packageUaFlags.get(packageName);
        if (ua == null) {
            ua = packageName + "_" + SystemUtil.getVersionName(context) + "_" + SystemUtil.getVersionCode(context);
            packageUaFlags.put(packageName, ua);
        }
        return ua + "-" + System.getProperty("http.agent", "");
    }

    /**
     * Generally, it is not necessary to override this method
     * 
     * @return How long the requested output data will be cached
     */
    protected long getCacheTime() {
        return mCacheTime;
    }

    /**
     * Connection timeout in ms
     */
    protected int getConnectTimeOut() {
        return 10 * 1000;
    }

    /**
     * Read-data timeout in ms
     */
    protected int getReadTimeOut() {
        return 10 * 1000;
    }

    /**
     * Return the maximum number of redirects allowed
     */
    protected int getRedirectCount() {
        return 3;
    }

    /**
     * Return a HashMap of headers to be added to HTTP request
     */
    protected HashMap<String, String> getHeader() {
        return null;
    }

    /**
     * Override this method to provide cookies for HTTP request
     */
    protected String getCookies() {
        return null;
    }

    /**
     * Return the number of times a failed request is retried
     */
    protected int getTotalRetryCount() {
        return 0;
    }

    protected long getDefaultCacheTime() {
        return DEFAULT_CACHE_TIME;
    }

    /**
     * Is your request returning data with gzip encoding? default is yes
     */
    protected boolean isSupportGzip() {
        return true;
    }

    /**
     * Returns true to execute the request on the calling thread instead of
     * an AsyncTask.
     */
    protected boolean isSync() {
        return false;
    }

    /**
     * when use backup domain, use this method to tell caller the difference
     * 
     * @param httpRequest
     *            the request that succeeded on the backup domain
     */
    protected void onChangeDomainRequestSuccess(HttpRequest httpRequest) {
    }

    protected boolean isNeedCheckCacheWithServer() {
        return false;
    }

    /** Drops the callback: a request still running reports nothing. */
    public void cancel() {
        mCallBack = null;
    }

    /**
     * Defaults to no caching and the shared pool.
     */
    public final void execute(RequestParams2 params) {
        execute(params, false);
    }

    /**
     * Execute the uri request to retrieve concret data from the wire.
     */
    public final void execute(RequestParams2 params, boolean isNeedCache) {
        execute(params, isNeedCache, getDefaultCacheTime());
    }

    /**
     * Execute the uri request to retrieve concret data from the wire, and cache
     * the data
     */
    public final void execute(RequestParams2 params, boolean isNeedCache, long cacheTime) {
        execute(params, isNeedCache, cacheTime, true);
    }

    /**
     * Execute the uri request to retrieve concret data from the wire, and cache
     * the data. The last parameter selects the shared thread pool.
     */
    public final void execute(RequestParams2 params, boolean isNeedCache, long cacheTime, boolean isSingle) {
        // These fields are per instance, so running one instance concurrently with different
        // settings makes the requests overwrite each other's cache choice and retry count.
        this.mIsNeedCache = isNeedCache;
        // A negative cache time falls back to 30 minutes (1000 * 60 * 30 = 1,800,000 ms); zero is
        // kept as given.
        if (cacheTime < 0) {
            mCacheTime = DEFAULT_CACHE_TIME;
        } else {
            mCacheTime = cacheTime;
        }
        // Reset so that each execute call gets the full retry budget from getTotalRetryCount.
        mRetryCount = 0;
        if (isSync()) {
            // In sync mode the network work and the callback both run on the caller's thread, so
            // the caller must not be the main thread.
            LetvDataHull hull = requestData(params);
            onDataResponse(hull);
        } else if (isSingle) {
            AsyncTask<RequestParams2, ?, ?> task = new RequestTask(this);
            task.executeOnExecutor(ExecutorHolder.getExecutor(), params);
        } else {
            AsyncTask<RequestParams2, ?, ?> task = new RequestTask(this);
            Log.i("LeTV", "execute httprequest without usingThreadPool");
            task.execute(params);
        }

    }

    protected boolean isNeedCache() {
        return mIsNeedCache;
    }

    /**
     * Caching applies only when enabled for this call and the request type is 8194.
     */
    private boolean isCacheRequest(int type) {
        if (isNeedCache() && type == 8194) {
            return true;
        }
        return false;
    }

    public abstract HttpRequest getRequestUrl(RequestParams2 params);

    public abstract LetvBaseBean parseData(String sourceData) throws Exception;

    private LetvDataHull requestData(RequestParams2 params) {
        // Without an active network no request is built; dataType 272 makes onDataResponse report
        // callback type 3.
        boolean hasNet = NetworkHelper.getActiveNetworkInfo(context) != null ? true : false;
        if (!hasNet) {
            LetvDataHull hull = new LetvDataHull();
            hull.dataType = 272;
            return hull;
        }
        return requestData(getRequestUrl(params));
    }

    static LetvDataHull performRequest(BaseHttpRequest request, RequestParams2 params) {
        return request.requestData(params);
    }

    /**
     * This method should be only called with background thread.
     */
    protected LetvDataHull requestData(HttpRequest request) {

        final String requestUrl = request.buildUrl();
        FileCache fileCache = null;
        boolean isCache = isCacheRequest(request.type);
        if (isCache) {
            fileCache = new FileCache(mCachePath, getCacheTime());
            HttpLog.log("isNeedCheckCacheWithServer = " + isNeedCheckCacheWithServer());
            // When the server must be checked, a fresh cached copy is not returned directly; it is
            // only used for the conditional request below.
            if (!isNeedCheckCacheWithServer()) {
                LetvDataHull hull = getDataFromCache(request, fileCache, requestUrl);

                if (hull != null) {
                    return hull;
                }
            }
        }

        String sourceData = null;
        String lastModifiedHeader = null;
        if (isCache) {
            // The cached body and its Last-Modified value are sent along so the executor can
            // answer from the cached copy when the server reports no change.
            sourceData = fileCache.load(requestUrl, true);
            lastModifiedHeader = fileCache.getLastModifiedHeader(requestUrl);

            HttpLog.log("sourceData: " + sourceData);
            HttpLog.log(HEADER_IF_MODIFIED_SINCE + ": " + lastModifiedHeader);

        }

        HttpRequestExecutor requestExecutor = new HttpRequestExecutor();
        requestExecutor.setMaxRedirects(getRedirectCount());
        HashMap<String, String> headers = getHeader();
        // Requests sent to a changed domain still carry the original host in the Host header.
        if (request != null && request.isChangeDomainRequest()) {
            headers = putOriginalHostToHeader(headers, request);
        }

        // If-Modified-Since is sent only when both a cached body and its Last-Modified value
        // exist, which keeps the header from being sent without a body to fall back on.
        if (!TextUtils.isEmpty(sourceData) && !TextUtils.isEmpty(lastModifiedHeader)) {
            if (headers == null) {
                headers = new HashMap<String, String>();
            }
            headers.put(HEADER_IF_MODIFIED_SINCE, lastModifiedHeader);
        }

        LetvDataHull hull = requestExecutor.execute(request, ApnProxy.getProxy(), getReadTimeOut(), getConnectTimeOut(), isSupportGzip(),
                headers, getCookies(), sourceData, mIpRetryN, getUserAgent());

        if (isCache) {
            // A response served from the cached copy may carry no Last-Modified, so the old value
            // is kept and the rewritten cache entry stays usable for later conditional requests.
            if (hull.lastModified == null && hull.dataSource == LetvDataHull.DataSource.NETWORK_SD_CACHE) {
                HttpLog.log("set " + HEADER_LAST_MODIFIED + " with old " + HEADER_LAST_MODIFIED);
                hull.lastModified = lastModifiedHeader;
            }

            HttpLog.log(HEADER_LAST_MODIFIED + ": " + hull.lastModified);
        }

        if (hull.sourceData != null) {
            try {
                hull.dataEntity = parseData(hull.sourceData);
                hull.dataType = 259;
                // Only a parse that does not throw counts as success on the backup domain.
                if (request.isChangeDomainRequest()) {
                    onChangeDomainRequestSuccess(request);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse exception marks the hull 263, which leads to a retry and then callback
                // type 1.
                hull.dataType = 263;

            }
            if (hull.dataEntity == null || !StringUtils2.isEmpty(hull.dataEntity.getErrorCode())) {
                HttpLog.log(hull.sourceData);
            }
        }
        // Any result other than a parsed success, including no response body, goes through
        // retryRequest.
        if (hull.dataType != 259) {
            hull = retryRequest(hull, requestExecutor.getResponseHeaders(), request);
        }
        return hull;
    }

    /**
     * Retries recurse through requestData, bounded by getTotalRetryCount; mRetryCount is shared
     * across the whole chain, so with a total of 2 there are at most 3 attempts.
     */
    protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> responseHeaders, HttpRequest request) {

        if (mRetryCount < getTotalRetryCount()) {
            mRetryCount++;
            hull = requestData(request);
        }
        return hull;

    }

    private LetvDataHull getDataFromCache(HttpRequest request, FileCache fileCache, String requestUrl) {
        LetvDataHull hull = null;
        try {
            // Type 8193 requests never read from the cache here.
            if (request.type != 8193) {

                LetvDataHull cachedHull = new LetvDataHull();
                cachedHull.requestUrl = requestUrl;

                if (!fileCache.isExpired(cachedHull.requestUrl)) {

                    cachedHull.sourceData = fileCache.get(cachedHull.requestUrl);
                    // A parse failure or null entity throws, is caught below, and returns null so
                    // that the network is used.
                    cachedHull.dataEntity = parseData(cachedHull.sourceData);
                    cachedHull.dataType = 259;
                    cachedHull.dataEntity.setFromCache(true);
                    cachedHull.dataSource = LetvDataHull.DataSource.SD_CACHE;
                    hull = cachedHull;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hull;
    }

    /**
     * Dispatches the request result to the callback and caches successful
     * network responses.
     */
    protected void onDataResponse(LetvDataHull hull) {
        // When there is no callback, the response is neither reported nor cached.
        if (mCallBack != null) {
            if (hull.dataType == 259 && hull.dataEntity != null) {
                // Only a result status of 1 counts as success, and only a success is written to
                // the cache.
                if (hull.dataEntity.getResultStatus() != null && hull.dataEntity.getResultStatus().intValue() == 1) {
                    mCallBack.callback(0, "", hull.dataEntity.getErrorCode(), hull.dataEntity);
                    // Data that came from the cache is not written back to it.
                    if (hull.dataSource != LetvDataHull.DataSource.SD_CACHE) {
                        cacheHttpRequest(hull.requestUrl, hull.sourceData, hull.requestType, hull.dataSource, hull.lastModified);
                    }
                } else if (hull.dataEntity.getResultStatus() == null) {
                    mCallBack.callback(1000, hull.dataEntity.getMessage(), hull.dataEntity.getErrorCode(), hull.dataEntity);
                } else if (hull.dataEntity.getResultStatus().intValue() == 0) {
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
    }

    /**
     * Writes the response to the file cache in the background when the
     * request is cacheable.
     */
    private void cacheHttpRequest(String requestUrl, final String sourceData, int requestType, final DataSource dataSource, final String lastModified) {

        if (!TextUtils.isEmpty(requestUrl) && sourceData != null) {
            if (isCacheRequest(requestType)) {

                // Responses served from the file cache are rewritten only to the file cache, not
                // to RAM.
                final boolean saveInRam = dataSource != DataSource.NETWORK_SD_CACHE;
                CacheWriteTask writeTask = new CacheWriteTask(requestUrl, sourceData, mCachePath, getCacheTime(), saveInRam, lastModified);
                HttpExecutor.getExecutor().execute(writeTask);

            }
        }
    }

    /**
     * Creates the map when none is given. A source domain that cannot be parsed leaves the headers
     * unchanged.
     */
    protected HashMap<String, String> putOriginalHostToHeader(HashMap<String, String> headers, HttpRequest request) {
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        try {
            Uri srcUri = Uri.parse(request.getSourceDomain());
            String host = srcUri.getHost();
            headers.put(HEADER_HOST, host);
            HttpLog.log("add host to header: " + host);
        } catch (Exception e) {
            HttpLog.log("add host to header failed: " + e);
            e.printStackTrace();
        }
        return headers;
    }
}
