package com.letv.dynamicconfig.httplib.async;

import android.content.Context;
import android.net.Uri;

import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;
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
 * One request of the dynamic-config HTTP library: it runs on HttpAsyncThreadPool, tries the
 * looping IPs of the domain when the domain fails, parses the answer with parseData, keeps it in
 * the HTTP cache when asked, and calls back on the UI thread.
 */
public abstract class LetvTeleHttpAsyncRequest {

    protected final Context context;
    private volatile TaskCallBack mCallBack;

    public LetvTeleHttpAsyncRequest(Context context, TaskCallBack callback) {
        this.context = context;
        this.mCallBack = callback;
    }

    public abstract LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter);

    protected abstract HttpDomainManager getHttpDomainManager(LetvHttpBaseUrlBuilder baseBuilder);

    protected abstract LetvBaseBean<?> parseData(String dataString) throws Exception;

    protected abstract boolean isNeedIpPolling();

    protected abstract HashMap<String, String> getHeader();

    protected int getReadTimeOut() {
        return LetvHttpConstant.READ_TIMEOUT;
    }

    protected int getConnectTimeOut() {
        return LetvHttpConstant.CONNECT_TIMEOUT;
    }

    /** Drops the callback, so a running request ends silently. */
    public void cancel() {
        mCallBack = null;
    }

    /**
     * @param useCache  answer from the HTTP cache while it is younger than cacheTime, and keep
     *                  a fresh answer there
     * @param cacheTime in milliseconds
     */
    public void execute(final LetvBaseParameter params, final boolean useCache, final long cacheTime) {
        HttpAsyncThreadPool.getThreadPoolInstance().execute(new Runnable() {
            @Override
            public void run() {
                final LetvDataHull hull = request(params, useCache, cacheTime);
                HandlerUtils.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(hull);
                    }
                });
            }
        });
    }

    private String getCacheDir() {
        return context.getCacheDir().getAbsolutePath() + LetvHttpConstant.cacheDir;
    }

    LetvDataHull request(LetvBaseParameter params, boolean useCache, long cacheTime) {
        LetvHttpBaseUrlBuilder builder = getRequestUrl(params);
        String cacheKey = builder == null ? null : builder.buildUrl();
        HttpCache cache = useCache && cacheTime > 0 ? new HttpCache(getCacheDir(), cacheTime) : null;
        if (cache != null) {
            String cached = cache.readCache(cacheKey);
            if (cached != null) {
                LetvDataHull hull = new LetvDataHull();
                hull.sourceData = cached;
                hull.requestUrl = cacheKey;
                parse(hull);
                if (hull.dataType == 259) {
                    return hull;
                }
            }
        }
        if (!NetworkChangeReceiver.isNetAvailable()) {
            LetvDataHull hull = new LetvDataHull();
            hull.dataType = 272;
            return hull;
        }
        LetvDataHull hull = send(builder);
        HttpDomainManager manager = isNeedIpPolling() ? getHttpDomainManager(builder) : null;
        if (manager != null) {
            manager.initCurrentIpPos();
            // A failed domain is retried on its looping IPs in order, keeping scheme and path.
            while (hull.sourceData == null) {
                String ip = manager.getNextDomain();
                if (ip == null) {
                    break;
                }
                builder.domain = Uri.parse(builder.getSourceDomain()).buildUpon().encodedAuthority(ip).build().toString();
                builder.setChangeDomainRequest(true);
                hull = send(builder);
                if (hull.sourceData == null) {
                    manager.pointNextDomain(ip);
                } else {
                    manager.setAvailableDomain(ip);
                }
            }
        }
        if (hull.sourceData != null) {
            parse(hull);
            if (cache != null && hull.dataType == 259) {
                CacheThreadPool.getThreadPoolInstance().execute(new HttpCacheTask(cacheKey, hull.sourceData, getCacheDir()));
            }
        }
        return hull;
    }

    private LetvDataHull send(LetvHttpBaseUrlBuilder builder) {
        String hostname = builder == null ? null : Uri.parse(builder.getSourceDomain()).getHost();
        return new LetvHttpClient().requestData(builder, null, getConnectTimeOut(), getReadTimeOut(),
                isNeedIpPolling(), getHeader(), hostname);
    }

    private void parse(LetvDataHull hull) {
        try {
            hull.dataEntity = parseData(hull.sourceData);
            hull.dataType = 259;
        } catch (Exception e) {
            LetvHttpLog.Err("parse data failed: " + e);
            hull.dataType = 263;
        }
    }

    void deliver(LetvDataHull hull) {
        TaskCallBack callBack = mCallBack;
        if (callBack == null) {
            return;
        }
        if (hull.dataType == 259 && hull.dataEntity != null) {
            LetvBaseBean<?> bean = hull.dataEntity;
            callBack.callback(bean.isSuccess() ? 0 : 1, bean.getMessage(), bean.getErrorCode(), bean);
        } else if (hull.dataType == 258) {
            callBack.callback(2, "", "", null);
        } else if (hull.dataType == 272) {
            callBack.callback(3, "", "", null);
        } else {
            callBack.callback(1, "", "", null);
        }
    }
}
