/*
 * Runs an HttpRequest through the inherited get or post calls and packs the outcome into a
 * LetvDataHull. execute rejects a null request and dispatches on type. doGet and doPost build the
 * URL (and for POST the body), call the client and copy the response fields. On an IOException
 * they mark CONNECTION_FAIL, keep any HTTP code and, for UnknownHostException, re-enable the
 * request's original domain through DomainManager. IOExceptions are turned into hull fields and
 * are not passed back to the caller.
 */
package com.letv.coresdk.http.request;

import com.letv.coresdk.domain.DomainManager;
import com.letv.coresdk.http.BaseHttpClient;
import com.letv.coresdk.http.HttpLog;
import com.letv.coresdk.http.HttpResponse;
import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.core.http.bean.RespondCodeException;

import java.io.IOException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.HashMap;

public final class HttpRequestExecutor extends BaseHttpClient {

    /**
     * Passes extractDomainSegment's result (null unless the request is a change-domain request) to
     * get as an extra argument.
     */
    private LetvDataHull doGet(HttpRequest pLetvHttpRequest, Proxy pProxy,int connectedTimeout, int readTimeout, boolean isLocalCache, HashMap<String, String> headMap,
                               String userAgentType, String pContentType, int pContentTypeIndex, String pEncode) {
        LetvDataHull hull = new LetvDataHull();
        String url = null;
        try {
            url = pLetvHttpRequest.buildUrl();
            HttpResponse response = get(url, pProxy, connectedTimeout, readTimeout,
                    isLocalCache, headMap, userAgentType, pContentType, pContentTypeIndex, extractDomainSegment(pLetvHttpRequest), pEncode);
            hull.sourceData = response.getSourceData();
            hull.lastModified = response.getLastModified();
            hull.requestUrl = url;
            // A response the client reports as cached is tagged NETWORK_SD_CACHE rather than
            // NETWORK.
            if (response.isCached()) {
                hull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                hull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            hull.dataType = LetvDataHull.DataType.CONNECTION_FAIL;
            // Keeps the HTTP status when the failure carries one, so respondCode stays 0 for other
            // connection errors.
            if (e instanceof RespondCodeException) {
                hull.respondCode = ((RespondCodeException) e).getRespondCode();
            }
            if (e instanceof UnknownHostException && pLetvHttpRequest != null) {
                HttpLog.log("UnknownHostException: " + pLetvHttpRequest.domain);
                // Uses getSourceDomain rather than domain, so the domain from the constructor is
                // re-enabled even after domain was replaced.
                DomainManager.getInstance().enableDomain(pLetvHttpRequest.getSourceDomain());
            }
            HttpLog.logError("connected is fail: url = " + url + ", exception = " + e);
        }
        return hull;
    }

    /**
     * Mirrors doGet but sends buildParameter().toString() as the body and never sets requestUrl,
     * so POST hulls keep it null.
     */
    private LetvDataHull doPost(HttpRequest pLetvHttpRequest, Proxy pProxy, int connectedTimeout, int readTimeout, boolean isLocalCache,
                                HashMap<String, String> headMap, String userAgentType, String pContentType, int pContentTypeIndex, String pEncode) {
        LetvDataHull hull = new LetvDataHull();
        String url = null;
        try {
            url = pLetvHttpRequest.buildUrl();
            HttpResponse response = post(url, pLetvHttpRequest.buildParameter()
                            .toString(), pProxy, connectedTimeout, readTimeout,
                    isLocalCache, headMap, userAgentType, pContentType, pContentTypeIndex, extractDomainSegment(pLetvHttpRequest), pEncode);
            hull.sourceData = response.getSourceData();
            hull.lastModified = response.getLastModified();
            if (response.isCached()) {
                hull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                hull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException e) {
            e.printStackTrace();
            hull.dataType = LetvDataHull.DataType.CONNECTION_FAIL;
            if (e instanceof RespondCodeException) {
                hull.respondCode = ((RespondCodeException) e).getRespondCode();
            }
            if (e instanceof UnknownHostException  && pLetvHttpRequest != null) {
                HttpLog.log("UnknownHostException: " + pLetvHttpRequest.domain);
                DomainManager.getInstance().enableDomain(pLetvHttpRequest.getSourceDomain());
            }
            HttpLog.logError("connected is fail: url = " + url + ", exception = " + e);
        }
        return hull;
    }

    public LetvDataHull execute(HttpRequest pLetvHttpRequest, Proxy pProxy, int connectedTimeout, int readTimeout,
                                boolean isLocalCache, HashMap<String, String> headMap, String userAgentType, String pContentType,
                                int pContentTypeIndex, String pEncode) {
        LetvDataHull hull;
        // A null request returns PARAMS_IS_NULL at once, without logging a response or setting
        // requestType.
        if (pLetvHttpRequest == null) {
            hull = new LetvDataHull();
            hull.dataType = LetvDataHull.DataType.PARAMS_IS_NULL;
            HttpLog.logError("Parameter is null");
            return hull;
        } else if (pLetvHttpRequest.type == 8194) {
            hull = doGet(pLetvHttpRequest, pProxy, connectedTimeout, readTimeout, isLocalCache, headMap, userAgentType, pContentType, pContentTypeIndex, pEncode);
        } else if (pLetvHttpRequest.type == 8193) {
            hull = doPost(pLetvHttpRequest, pProxy, connectedTimeout, readTimeout, isLocalCache, headMap, userAgentType, pContentType, pContentTypeIndex, pEncode);
        } else {
            hull = new LetvDataHull();
            hull.dataType = LetvDataHull.DataType.REQUESTMETHOD_IS_ERR;
            HttpLog.logError("RequestMethod is error");
            return hull;
        }
        HttpLog.log("http response: lastModified = " + hull.lastModified + ", dataSource = " + hull.dataSource + ", path = "
                + pLetvHttpRequest.baseUrl);
        // Set only on the dispatched paths, after the GET or POST finished or failed.
        hull.requestType = pLetvHttpRequest.type;
        return hull;
    }

    /**
     * 提取域名中最后一个"."之后的部分（若其后有"/"，则截取到"/"为止）
     */
    private static String extractDomainSegment(HttpRequest httpRequest) {
        if (httpRequest != null && httpRequest.isChangeDomainRequest()) {
            String pi = httpRequest.domain;
            if (pi != null) {
                int end = pi.lastIndexOf(".");
                int start = pi.lastIndexOf("/");
                if (end >= 0) {
                    return start > end ? pi.substring(end+1, start) : pi.substring(end+1);
                }
            }
        }
        return null;
    }
}
