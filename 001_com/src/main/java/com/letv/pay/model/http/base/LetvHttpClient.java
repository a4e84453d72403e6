/*
 * Sends a request described by a LetvHttpBaseUrlBuilder and wraps the outcome in a LetvDataHull.
 * requestData chooses doGet or doPost from the builder's type. Each of those builds the URL, and
 * doPost also builds the body from buildParameter. It then calls the inherited handler overload
 * with a domain flag from getDomainFlag and copies the response, last-modified value and cache
 * origin into the hull. I/O failures are recorded in the hull rather than thrown, and an unknown
 * host clears the builder's source domain from DomainManagerController's disable list.
 */
package com.letv.pay.model.http.base;

import com.letv.coresdk.http.bean.LetvDataHull;
import com.letv.pay.model.http.base.bean.RespondCodeException;
import com.letv.pay.utils.DomainManagerController;

import java.io.IOException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.HashMap;

public class LetvHttpClient extends LetvHttpHandler {

    public LetvHttpClient() {
    }

    public LetvDataHull requestData(LetvHttpBaseUrlBuilder builder, Proxy proxy, int connectionTimeout, int bufferTimeout, boolean isCacheToMemory, HashMap<String, String> header, String ifNoneMatch, String ua, int retryCount, String diffSource) {
        LetvDataHull hull;
        if (builder == null) {
            hull = new LetvDataHull();
            // A null builder yields an empty hull marked 260, and no request is made.
            hull.dataType = 260;
            LetvHttpLog.Err("Parameter is null");
        } else {
            if (builder.type == LetvHttpBaseUrlBuilder.Type.GET) {
                hull = doGet(builder, proxy, connectionTimeout, bufferTimeout, isCacheToMemory, header, ifNoneMatch, ua, retryCount, diffSource);
            } else if (builder.type == LetvHttpBaseUrlBuilder.Type.POST) {
                hull = doPost(builder, proxy, connectionTimeout, bufferTimeout, isCacheToMemory, header, ifNoneMatch, ua, retryCount, diffSource);
            } else {
                hull = new LetvDataHull();
                hull.dataType = 261;
                LetvHttpLog.Err("RequestMethod is error");
                // Returns early, so an unknown type skips the response log and leaves requestType
                // unset.
                return hull;
            }
            LetvHttpLog.Log("http response: lastModified = " + hull.lastModified + ", dataSource = " + hull.dataSource + ", path = " + builder.baseUrl);
            // Set only after a GET or POST attempt, whether it succeeded or failed.
            hull.requestType = builder.type;
        }
        return hull;
    }

    private LetvDataHull doGet(LetvHttpBaseUrlBuilder builder, Proxy proxy, int connectionTimeout, int bufferTimeout, boolean isCacheToMemory, HashMap<String, String> header, String ifNoneMatch, String ua, int retryCount, String diffSource) {
        LetvDataHull hull = new LetvDataHull();
        String readFromUrl = null;
        try {
            readFromUrl = builder.buildUrl();
            // The domain flag is null unless the builder is marked as a changed-domain request.
            ResponseResult result = doGet(readFromUrl, proxy, connectionTimeout, bufferTimeout, isCacheToMemory, header, ifNoneMatch, ua, retryCount, getDomainFlag(builder), diffSource);
            hull.sourceData = result.getResponse();
            hull.lastModified = result.getLastModified();
            // Only the GET path records requestUrl on the hull.
            hull.requestUrl = readFromUrl;
            // A cached response is tagged NETWORK_SD_CACHE so callers can tell it apart from a
            // fresh network reply.
            if (result.isFromCacheData()) {
                hull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                hull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            // Every IOException is marked 258, and RespondCodeException also supplies the HTTP
            // response code.
            hull.dataType = 258;
            if (e1 instanceof RespondCodeException) {
                hull.respondCode = ((RespondCodeException) e1).getRespondCode();
            }
            if (e1 instanceof UnknownHostException && builder != null) {
                LetvHttpLog.Log("UnknownHostException: " + builder.domain);
                // Uses the source domain, not the current one, so the domain the request started
                // with is the one removed from the disable list.
                DomainManagerController.getInstance().removeFromDisableList(builder.getSourceDomain());
            }
            LetvHttpLog.Err("connected is fail: url = " + readFromUrl + ", exception = " + e1);
        }
        return hull;
    }

    private LetvDataHull doPost(LetvHttpBaseUrlBuilder builder, Proxy proxy, int connectionTimeout, int connectionOut, boolean isCacheMemory, HashMap<String, String> header, String ifNoneMatch, String ua, int tryTimes, String diffSource) {
        LetvDataHull hull = new LetvDataHull();
        String readFromUrl = null;
        try {
            readFromUrl = builder.buildUrl();
            // The body is the string form of buildParameter and is rebuilt on each call.
            ResponseResult result = doPost(readFromUrl, builder.buildParameter().toString(), proxy, connectionTimeout, connectionOut, isCacheMemory, header, ifNoneMatch, ua, tryTimes, getDomainFlag(builder), diffSource);
            hull.sourceData = result.getResponse();
            hull.lastModified = result.getLastModified();
            if (result.isFromCacheData()) {
                hull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                hull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            hull.dataType = 258;
            if (e1 instanceof RespondCodeException) {
                hull.respondCode = ((RespondCodeException) e1).getRespondCode();
            }
            if (e1 instanceof UnknownHostException && builder != null) {
                LetvHttpLog.Log("UnknownHostException: " + builder.domain);
                DomainManagerController.getInstance().removeFromDisableList(builder.getSourceDomain());
            }
            LetvHttpLog.Err("connected is fail: url = " + readFromUrl + ", exception = " + e1);
        }
        return hull;
    }

    private String getDomainFlag(LetvHttpBaseUrlBuilder builder) {
        String result = null;
        if (builder != null) {
            if (builder.isChangeDomainRequest()) {
                String str = builder.domain;
                if (str != null) {
                    int lastPoint = str.lastIndexOf(".");
                    int lastLeftSlash = str.lastIndexOf("/");
                    if (lastPoint >= 0) {
                        if (lastLeftSlash > lastPoint) {
                            result = str.substring(lastPoint + 1, lastLeftSlash);
                        } else {
                            result = str.substring(lastPoint + 1);
                        }
                    }
                }
            }
        }
        return result;
    }

}
