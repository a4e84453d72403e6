/*
 * Base class for one-shot API requests. execute checks connectivity, asks the subclass for a URL
 * builder, sends it through LetvHttpClient, has the subclass parse the body, and maps the outcome
 * to a numeric code for the TaskCallBack. The work runs on AsyncTask's thread pool with the result
 * delivered from onPostExecute, or on the calling thread when shouldRunSync returns true.
 * Subclasses tune retries, timeouts, headers, redirects and caching by overriding the protected
 * hooks. retryCount is per-instance state that execute resets.
 */
package com.letv.core.http.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public abstract class LetvHttpAsyncRequest {
	
    public static final String HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";
    public static final String HEADER_LAST_MODIFIED = "Last-Modified";
    public static final String HEADER_HOST = "Host";
    
	/**
	 * Counts retries within the current execute; it is reset to zero there and compared with
	 * getMaxRetryCount.
	 */
	protected int retryCount = 0;
	protected final Context context;
	private TaskCallBack mCallBack;
	/**
	 * Passed unchanged to LetvHttpClient.requestData; nothing in this class changes it.
	 */
	protected int cacheMode = 0;

	public LetvHttpAsyncRequest(Context context, TaskCallBack callBack) {
		this.context = context;
		this.mCallBack = callBack;
	}

	/**
	 * Dropping the callback makes any later onDataResponse return without reporting; the request
	 * itself keeps running.
	 */
	public void cancel() {
		mCallBack = null;
	}

	/**
	 * Resets the retry counter before each run. Class-initialisation, missing-class and
	 * native-link errors, as well as any Exception, are only printed rather than thrown to the
	 * caller.
	 */
	public final void execute(LetvBaseParameter params) {
		retryCount = 0;
		try {
			if (shouldRunSync()) {
				onDataResponse(requestData(params));
			} else {
				new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			}
		} catch (ExceptionInInitializerError e) {
			e.printStackTrace();
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract BaseUrlBuilder getRequestUrl(LetvBaseParameter params);

	public abstract BaseBean parseData(String data) throws Exception;

	/**
	 * Callback codes for a parsed entity (259) are: 0 when its status is 1, 1000 when the status
	 * is null, 1 when it is 0, and 3 for any other status. Connection failure (258) gives 2, and
	 * no network (272) gives 3. Anything else, such as a parse failure (263) or a 259 hull without
	 * an entity, gives 1 with the hull's message.
	 */
	protected void onDataResponse(LetvDataHull hull) {
	    if (null != mCallBack) {
	        if (hull.dataType == 259 && hull.dataEntity != null) {
	            if (hull.dataEntity.getResultStatus() != null && hull.dataEntity.getResultStatus() == 1) {
	                mCallBack.callback(0, "", hull.dataEntity.getErrorCode(), hull.dataEntity);
	            } else if (hull.dataEntity.getResultStatus() == null) {
	                mCallBack.callback(1000, hull.dataEntity.getMessage(), hull.dataEntity.getErrorCode(), hull.dataEntity);
	            } else if (hull.dataEntity.getResultStatus() == 0) {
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

	private LetvDataHull requestData(LetvBaseParameter params) {
		LetvDataHull hull;
		// When offline, this returns type 272 without building a URL or calling the subclass.
		if (!NetworkChangeReceiver.isNetAvailable()) {
			hull = new LetvDataHull();
			hull.dataType = 272;
		} else {
			hull = sendRequest(getRequestUrl(params));
		}
		return hull;
	}

	protected LetvDataHull sendRequest(BaseUrlBuilder builder) {
		LetvHttpClient clientManager = new LetvHttpClient();
		clientManager.setRedirectCount(getRedirectCount());
		
		// Subclass headers, which may be null; addHostHeader creates a map when it needs one.
		HashMap<String, String> newHeaders = getHeaders();
		
		if (builder != null && builder.isChangeDomainRequest()) {
			newHeaders = addHostHeader(newHeaders, builder);
		}
		
		String oldIfModifiedSince = null;
		String oldLastModified = null;
		if (!TextUtils.isEmpty(oldIfModifiedSince)
				&& (!TextUtils.isEmpty(oldLastModified))) {
            if (newHeaders == null) {
                newHeaders = new HashMap<String, String>();
            }
		    newHeaders.put(HEADER_IF_MODIFIED_SINCE, oldLastModified);
		}
        LetvDataHull hull = clientManager.requestData(builder, null, getConnectTimeout(), 
                getReadTimeout(), isCacheEnabled(), newHeaders, getRequestTag(), oldIfModifiedSince, cacheMode, AppConfigUtils.getUserAgent());
		// A body counts as success only if parseData does not throw. Success sets 259 and, for a
		// domain-switched request, calls onDomainRequestSuccess; a throwing parser marks the hull
		// 263.
		if (hull.sourceData != null) {
			try {
				hull.dataEntity = parseData(hull.sourceData);
				hull.dataType = 259;
				
				if (builder.isChangeDomainRequest()) {
					onDomainRequestSuccess(builder);
				}
			} catch (Exception e) {
				e.printStackTrace();
				hull.dataType = 263;
			}
            // Logs the raw body when parsing produced no entity or the entity carries an error
            // code.
            if (hull.dataEntity == null || !StringUtils.isStringEmpty(hull.dataEntity.getErrorCode())) {
			    Logger.Log(hull.sourceData);
			}
		}
		// Every non-success, including 258 and 260 from the client, goes through retryRequest,
		// which recurses back into sendRequest.
		if (hull.dataType != 259) {
			hull = retryRequest(hull, clientManager.getResponseHeader(), builder);
		}
		return hull;
	}

	/**
	 * Recurses until retryCount reaches getMaxRetryCount. With the default of 0 there is a single
	 * attempt; with 2 there are up to three attempts, and the last hull is returned.
	 */
	protected LetvDataHull retryRequest(LetvDataHull hull, Map<String, List<String>> headers, BaseUrlBuilder builder) {
		if (retryCount < getMaxRetryCount()) {
			retryCount = (1 + retryCount);
			return sendRequest(builder);
		}
		return hull;
	}

	protected int getMaxRetryCount() {
		return 0;
	}

	protected int getConnectTimeout() {
		return 10000;
	}

	protected int getReadTimeout() {
		return 10000;
	}

	protected boolean shouldRunSync() {
		return false;
	}

	protected boolean isCacheEnabled() {
		return true;
	}
	
	/**
	 * 支持子类重写处理私有请求headers
	 * @return
	 */
    protected HashMap<String, String> getHeaders() {
        return null;
    }
    
    /***
     * 标准 host header请求
     * @param headers
     * @param builder
     * @return
     */
    protected HashMap<String, String> addHostHeader(HashMap<String, String> headers, BaseUrlBuilder builder) {
    	if (headers == null) {
    		headers = new HashMap<String, String>();
    	}
    	try {
    		String sourceDomin = builder.getSourceDomain();
    		String host = Uri.parse(sourceDomin).getHost();
			headers.put(HEADER_HOST, host);
			Logger.Log("add host to header: " + host);
		} catch (Exception e) {
			Logger.Log("add host to header failed: " + e);
			e.printStackTrace();
		}
    	return headers;
    }
    
    protected String getRequestTag() {
        return null;
    }
    
    /**
     * Applied to the client through setRedirectCount before each attempt.
     */
    protected int getRedirectCount() {
		return 3;
	}
    
    protected void onDomainRequestSuccess(BaseUrlBuilder builder) {
    }
    
	/**
	 * Runs requestData off the main thread using only the first parameter, then hands the hull to
	 * onDataResponse from onPostExecute, which AsyncTask runs on the main thread.
	 */
	class MyAsyncTask extends AsyncTask<LetvBaseParameter, Integer, LetvDataHull> {
		MyAsyncTask() {
		}

		@Override
		protected LetvDataHull doInBackground(LetvBaseParameter... params) {
			return doRequest(params);
		}

		@Override
		protected void onPostExecute(LetvDataHull hull) {
			deliverResult(hull);
		}

		protected LetvDataHull doRequest(LetvBaseParameter... params) {
			return requestData(params[0]);
		}

		protected void deliverResult(LetvDataHull hull) {
			super.onPostExecute(hull);
			onDataResponse(hull);
		}
	}
}
