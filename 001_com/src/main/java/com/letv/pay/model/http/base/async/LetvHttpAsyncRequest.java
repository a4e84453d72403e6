/*
 * Base class for HTTP requests. A subclass supplies the URL builder and the parser, and execute
 * runs the request either inline or through an AsyncTask, then turns the parsed hull into a
 * TaskCallBack code in onDataResponse. For GET requests with caching on, requestData may answer
 * from a file cache under the app's files directory, and otherwise sends If-Modified-Since with
 * the stored Last-Modified value. Network results that parse with an OK status are written back to
 * the cache in the background. Every execute call resets the cache flag, cache time and retry
 * count, which are held in instance fields.
 */
package com.letv.pay.model.http.base.async;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.letv.pay.model.http.base.LetvBaseParameter;
import com.letv.pay.model.http.base.LetvHttpBaseUrlBuilder;
import com.letv.pay.model.http.base.LetvHttpClient;
import com.letv.pay.model.http.base.LetvHttpLog;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.pay.model.http.base.cache.CacheThreadPool;
import com.letv.pay.model.http.base.cache.HttpCache;
import com.letv.pay.model.http.base.cache.HttpCacheTask;
import com.letv.pay.model.http.base.cache.TrimCacheTool;
import com.letv.pay.utils.NetWorkTypeUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.util.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("NewApi")
public abstract class LetvHttpAsyncRequest {
    public static final long DEFAULT_CACHE_TIME_OF_STATIC = 5 * 60 * 1000;
    /**
     * 30 minutes in milliseconds (1,800,000). It is used when a negative cache time is given, by
     * the shorter execute overloads, and as the age for the constructor's cache trim.
     */
    private static final long DEFAULT_CACHE_TIME = 30 * 60 * 1000;

	public final static String HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";
    public final static String HEADER_LAST_MODIFIED = "Last-Modified";
    public final static String HEADER_HOST = "Host";

    protected final Context context;
    protected int mRetryCount = 0;
    private final TaskCallBack mCallBack;
    private final String mCachePath;
    
    private boolean mIsNeedCache = true;
    /**
     * This overridable method runs during base construction, before a subclass's own fields are
     * assigned.
     */
    private long mCacheTime = getDefaultCacheTime();
    /**
     * Passed on every call to LetvHttpClient.requestData, and subclasses may change it.
     */
    protected int mIpRetryN = 0;
    /**
     * Caches the user-agent prefix per package name for every instance. It is a concurrent map
     * because requests run on pool threads.
     */
    private static final ConcurrentHashMap<String, String> packageUaFlags = new ConcurrentHashMap<String, String>();

    public LetvHttpAsyncRequest(Context context, TaskCallBack callBack) {
        this.context = context;
        mCallBack = callBack;

        mCachePath = context.getFilesDir().toString() + "/httpcache/";
        // Trims the cache directory using the 30-minute default age, unless TrimCacheTool reports
        // that the directory is already trimmed.
        if (!TrimCacheTool.isTrimed(mCachePath)) {
            TrimCacheTool.trimCacheDir(mCachePath, DEFAULT_CACHE_TIME);
        }
    }

    public final void execute(LetvBaseParameter parameter) {
        // The plain form turns caching off.
        execute(parameter, false);
    }

    public final void execute(LetvBaseParameter parameter, boolean isNeedCache) {
        // Caching as requested, with the 30-minute default lifetime.
        execute(parameter, isNeedCache, DEFAULT_CACHE_TIME);
    }

    /**
     * Runs the request in the thread pool.
     * 
     * @param parameter
     * @param isNeedCache
     * @param cacheTime
     *            http request cache milliseconds, if minus, then set default
     *            value
     */
    public final void execute(LetvBaseParameter parameter,
            boolean isNeedCache, long cacheTime) {
        execute(parameter, isNeedCache, cacheTime, true);
    }

    public final void execute(LetvBaseParameter parameter,
            boolean isNeedCache, long cacheTime, boolean isExcuteInThreadPool) {
        // These fields are read later through isNeedCache and getCacheTime, including from the
        // worker thread.
        mIsNeedCache = isNeedCache;
        // Only negative values fall back to the default. Zero is kept as given.
        if (cacheTime < 0) {
            mCacheTime = DEFAULT_CACHE_TIME;
        } else {
            mCacheTime = cacheTime;
        }
        // retryRequest counts up on this field across its recursive calls, so it must start at
        // zero for each new request.
        mRetryCount = 0;
        // In sync mode the whole request, network included, runs on the caller's thread.
        if (isSync()) {
            onDataResponse(requestData(parameter));
        } else {
            if (isExcuteInThreadPool) {
                // Uses the shared three-thread pool. The else branch uses AsyncTask's default
                // executor.
                new MyAsyncTask().executeOnExecutor(HttpAsyncThreadPool.getThreadPoolInstance(), parameter);
            } else {
                new MyAsyncTask().execute(parameter);
            }
        }
    }

    /**
     * result must not be null. Nothing is reported when there is no callback.
     */
    protected void onDataResponse(LetvDataHull result) {
        if (mCallBack != null) {
            // 259 is set by requestData only after parseData returns. If the parser returned null,
            // the hull still has type 259, but it falls through to the final branch as
            // CODE_ERROR_DATA.
            if (result.dataType == 259 && result.dataEntity != null) {
                if (result.dataEntity.getResultStatus() != null
                        && result.dataEntity.getResultStatus() == TaskCallBack.LETV_OK) {
                    mCallBack.callback(
                            TaskCallBack.CODE_OK,
                            "",
                            result.dataEntity.getErrorCode(),
                            result.dataEntity);
                    // Results read from the SD cache are not written back, so a cache hit does not
                    // rewrite its own entry.
                    if (result.dataSource != LetvDataHull.DataSource.SD_CACHE) {
                        cacheHttpRequest(result.requestUrl,
                                result.sourceData,
                                result.requestType,
                                result.dataSource,
                                result.lastModified);
                    }
                } else if (null == result.dataEntity.getResultStatus()) {
                    // An entity with no result status is reported as UN_KNOWEN_RESULT, with the
                    // entity's message.
                    mCallBack.callback(
                            TaskCallBack.UN_KNOWEN_RESULT,
                            result.dataEntity.getMessage(),
                            result.dataEntity.getErrorCode(),
                            result.dataEntity);
                } else if (result.dataEntity.getResultStatus() == TaskCallBack.LETV_ERROR) {
                    mCallBack.callback(
                            TaskCallBack.CODE_ERROR_DATA,
                            result.dataEntity.getMessage(),
                            result.dataEntity.getErrorCode(),
                            result.dataEntity);
                } else {
                    // Any status other than LETV_OK (1) or LETV_ERROR (0) lands here. For example,
                    // a status of 2 is reported as CODE_ERROR_NETWORK_NO.
                    mCallBack.callback(
                            TaskCallBack.CODE_ERROR_NETWORK_NO,
                            result.dataEntity.getMessage(),
                            result.dataEntity.getErrorCode(),
                            result.dataEntity);
                }
            } else if (result.dataType == 258) {
                mCallBack.callback(TaskCallBack.CODE_ERROR_NETWORK_CONNECT, "", "", null);
            } else if (result.dataType == 272) {
                mCallBack.callback(TaskCallBack.CODE_ERROR_NETWORK_NO, "", "", null);
            } else {
                // This covers parse failures (263) and every unlisted type, using the hull's own
                // message.
                mCallBack.callback(TaskCallBack.CODE_ERROR_DATA, result.message, "", null);
            }
        }
        return;
    }

    private LetvDataHull requestData(LetvBaseParameter parameter) {
        LetvDataHull hull = null;
        if (NetWorkTypeUtils.isNetAvailable(context)) {
            hull = requestData(getRequestUrl(parameter));
        } else {
            // No request is sent. Type 272 later maps to CODE_ERROR_NETWORK_NO.
            hull = new LetvDataHull();
            // no network available
            hull.dataType = 272;
        }
        return hull;
    }

    protected LetvDataHull requestData(LetvHttpBaseUrlBuilder urlBuilder) {
        HashMap<String, String> headerMap = null;
        String httpResponse = null;
        String etag = null;
        LetvHttpClient httpUtils = null;
        HttpCache cache = null;
        LetvDataHull hull = null;

        String requestUrl = urlBuilder.buildUrl();
        
        // True only for GET (8194) when caching is enabled for this call.
        boolean isNeedHttpCache = isCacheRequest(urlBuilder.type);
        if (isNeedHttpCache) {
            cache = new HttpCache(mCachePath, getCacheTime());
            LetvHttpLog.Log("isNeedCheckCacheWithServer = " + isNeedCheckCacheWithServer());
            // A cached entry that is not overdue answers the request without any network call,
            // unless a subclass forces a check with the server.
            if (!isNeedCheckCacheWithServer()) {
                hull = getDataFromCache(urlBuilder, cache, requestUrl);
                if (hull != null) {
                    return hull;
                }
            }
        }

        if (isNeedHttpCache) {
            // Loads the stored body and its Last-Modified value for a conditional request. The
            // body is also handed to the client.
            httpResponse = cache.readCache(requestUrl, true);
            etag = cache.getHttpLastModifiedTime(requestUrl);
            LetvHttpLog.Log("sourceData: " + httpResponse);
            LetvHttpLog.Log("If-Modified-Since: " + etag);
        }

        httpUtils = new LetvHttpClient();
        httpUtils.setRedirectCount(getRedirectCount());

        headerMap = getHeader();
        if(urlBuilder != null && urlBuilder.isChangeDomainRequest()) {
            // For a changed-domain request, the Host header carries the host of the source domain.
            headerMap = putOriginalHostToHeader(headerMap, urlBuilder);
        }
        // If-Modified-Since is sent only when both a cached body and its date exist. The header
        // map is created here if getHeader returned null.
        if (!TextUtils.isEmpty(httpResponse) && !TextUtils.isEmpty(etag)) {
            if (headerMap == null)
                headerMap = new HashMap<String, String>();
            headerMap.put(HEADER_IF_MODIFIED_SINCE, etag);
        }
        hull = httpUtils.requestData(urlBuilder, null,
                getReadTimeOut(), getConnectTimeOut(),
                isSupportGzip(),
                headerMap,
                getCookies(), httpResponse, mIpRetryN, getUserAgent());

        if (isNeedHttpCache) {
            // If the answer came back as NETWORK_SD_CACHE without a Last-Modified value, the old
            // date is reused so that the rewritten cache entry keeps one.
            if (hull.lastModified == null && hull.dataSource == LetvDataHull.DataSource.NETWORK_SD_CACHE) {
                LetvHttpLog.Log("set Last-Modified with old Last-Modified");
                hull.lastModified = etag;
            }
            LetvHttpLog.Log("Last-Modified: " + hull.lastModified);
        }

        if (hull.sourceData != null) {
            try {
                hull.dataEntity = parseData(hull.sourceData);
                // This is set only after parsing succeeds. A thrown exception leaves the hull
                // marked 263 instead.
                hull.dataType = 259;
                if (urlBuilder.isChangeDomainRequest()) {
                    // The subclass is told that the switched domain worked only once its response
                    // has parsed.
                    onChangeDomainRequestSuccess(urlBuilder);
                }
            } catch (Exception e) {
                e.printStackTrace();
                hull.dataType = 263;
            }

            // The raw body is logged when parsing yields no entity or the entity carries an error
            // code.
            if (hull.dataEntity == null || !StringUtils.equalsNull(hull.dataEntity.getErrorCode())) {
                LetvHttpLog.Log(hull.sourceData);
            }
        }

        if (hull.dataType != 259) {
            // Any non-259 result, including a null body, is retried. With getTotalRetryCount
            // returning 2, up to three attempts are made. Each retry goes through the cache check
            // again.
            hull = retryRequest(hull, httpUtils.getResponseHeader(), urlBuilder);
        }

        return hull;
    }

    /**
     * The retry calls requestData recursively and returns that attempt's hull. Once the count is
     * reached, the last failed hull is returned unchanged.
     */
    protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> responseHeaderMap, LetvHttpBaseUrlBuilder urlBuilder) {
        if (mRetryCount < getTotalRetryCount()) {
            mRetryCount++;
            return requestData(urlBuilder);
        }

        return hull;
    }
    
    /**
     * Returns null when the entry is overdue, the request is POST, or reading or parsing throws.
     * Null makes the caller go on to the network.
     */
    private LetvDataHull getDataFromCache(LetvHttpBaseUrlBuilder urlBuilder, HttpCache cache, String requestUrl) {
        LetvDataHull cacheHull = null;
        try {
            // POST requests are never served from the cache
            if (urlBuilder.type != 8193) {
                cacheHull = new LetvDataHull();
                cacheHull.requestUrl = requestUrl;
                if (!cache.getCacheIsOverdue(cacheHull.requestUrl)) {
                    cacheHull.sourceData = cache.readCache(cacheHull.requestUrl);
                    cacheHull.dataEntity = parseData(cacheHull.sourceData);
                    cacheHull.dataType = 259;
                    // If parsing yields null this throws. The catch then returns null, so the
                    // request goes on to the network.
                    cacheHull.dataEntity.setFromCache(true);
                    cacheHull.dataSource = LetvDataHull.DataSource.SD_CACHE;
                } else {
                    cacheHull = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cacheHull = null;
        }
        return cacheHull;
    }

    private void cacheHttpRequest(String key, String httpResult,
            int type, LetvDataHull.DataSource dataSource, String lastModified) {
        // The URL is the cache key. Writes are skipped for empty keys, null bodies and requests
        // that are not cacheable GETs.
        if (!TextUtils.isEmpty(key) && httpResult != null && isCacheRequest(type)) {
        	boolean isFreshData = true;
        	// A hull whose source is NETWORK_SD_CACHE is written with the fresh flag false.
        	if (dataSource == LetvDataHull.DataSource.NETWORK_SD_CACHE) {
        		isFreshData = false;
        	}
			// The write runs on CacheThreadPool, so callers are not blocked by disk access.
			CacheThreadPool.getThreadPoolInstance().execute(
					new HttpCacheTask(key, httpResult, mCachePath,
							getCacheTime(), isFreshData, lastModified));
		}
    }

    private boolean isCacheRequest(int type) {
        // only GET requests are cached
        return isNeedCache() && type == 8194;
    }

    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter);

    /**
     * An exception thrown here marks a network result as 263, and on the cache path it makes the
     * lookup return null.
     */
    public abstract LetvBaseBean parseData(String data) throws Exception;

    /**
     * The default of 0 means a failed request is never retried.
     */
    protected int getTotalRetryCount() {
        return 0;
    }

    protected int getReadTimeOut() {
        // 10 seconds, in milliseconds.
        return 10 * 1000;
    }

    protected int getConnectTimeOut() {
        return 10 * 1000;
    }

    protected boolean isSync() {
        return false;
    }

    protected boolean isSupportGzip() {
        return true;
    }

    protected HashMap<String, String> getHeader() {
        // Null means no extra headers. requestData creates a map when it needs to add one.
        return null;
    }

    protected HashMap<String, String> putOriginalHostToHeader(HashMap<String, String> headerMap, LetvHttpBaseUrlBuilder urlBuilder) {
        if (null == headerMap) {
            headerMap = new HashMap<String, String>();
        }
        try {
            // If parsing fails, the error is logged and the map is returned without a Host entry.
            String host = Uri.parse(urlBuilder.getSourceDomain()).getHost();
            headerMap.put(HEADER_HOST, host);
            LetvHttpLog.Log("add host to header: " + host);
        } catch (Exception e) {
            LetvHttpLog.Log("add host to header failed: " + e);
            e.printStackTrace();
        }

        return headerMap;
    }

    protected String getCookies() {
        return null;
    }

    protected boolean isNeedCache() {
        return mIsNeedCache;
    }

    protected long getCacheTime() {
        return mCacheTime;
    }

    protected int getRedirectCount() {
        // Passed to LetvHttpClient through setRedirectCount before each request.
        return 3;
    }
    
    protected void onChangeDomainRequestSuccess(LetvHttpBaseUrlBuilder urlBuilder) {}

    protected long getDefaultCacheTime() {
        return DEFAULT_CACHE_TIME;
    }
    
    /**
     * When true, a fresh cache entry never short-circuits the request, and each cacheable GET goes
     * to the server with If-Modified-Since.
     */
    protected boolean isNeedCheckCacheWithServer() {
        return false;
    }
    
    /**
     * Builds "package_versionName_versionCode-" followed by the system http.agent value. For
     * package "a.b", version "1.0" and code 5, the result is "a.b_1.0_5-" plus that agent. Two
     * threads may build the same prefix at once, and both store the same value.
     */
    protected String getUserAgent() {
        String packageName = context.getPackageName();
        String uaFlag = packageUaFlags.get(packageName);
        if (null == uaFlag) {
            uaFlag = packageName + "_" + SystemUtil.getVersionName(context) + "_" + SystemUtil.getVersionCode(context);
            packageUaFlags.put(packageName, uaFlag);
        }
        // A missing property gives an empty string, so the result then ends with "-".
        String sysUa = System.getProperty("http.agent", "");
        return uaFlag + "-" + sysUa;
    }

    public class MyAsyncTask extends AsyncTask<LetvBaseParameter, Integer, LetvDataHull> {
        @Override
        protected LetvDataHull doInBackground(LetvBaseParameter... params) {
            // Runs on the executor's worker thread. Only the first parameter is used.
            return LetvHttpAsyncRequest.this.requestData(params[0]);
        }

        @Override
        protected void onPostExecute(LetvDataHull result) {
            super.onPostExecute(result);
            // AsyncTask calls this on the main thread, so callbacks from async requests arrive
            // there.
            onDataResponse(result);
        }

    }

}
