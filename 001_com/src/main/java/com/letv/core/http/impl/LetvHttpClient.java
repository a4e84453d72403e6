/*
 * Turns a URL builder into a LetvDataHull by sending a request through the inherited
 * LetvHttpHandler doGet or doPost. It copies the response text, last-modified value and data
 * source into the hull. requestData picks the branch from builder.type. The private doGet and
 * doPost build the URL, pass a domain flag from getDomainFlag, and turn each IOException or
 * RuntimeException into dataType 258 instead of throwing. Callers get a hull back on every path
 * and read dataType, respondCode and sourceData to tell success from failure.
 */
package com.letv.core.http.impl;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.http.LetvHttpHandler;
import com.letv.core.http.LetvHttpLog;
import com.letv.core.http.core.LetvDataHull;
import com.letv.core.http.bean.RespondCodeException;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.utils.DomainManagerController;

import java.io.IOException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.HashMap;

public class LetvHttpClient extends LetvHttpHandler {
    public LetvHttpClient() {
        this(false);
    }

    public LetvHttpClient(boolean isUseSdCardCache) {
        super(isUseSdCardCache);
    }

    /**
     * Never returns null. The hull's dataType is 260 for a null builder, 261 for a type other than
     * 8194 or 8193, and otherwise whatever the chosen branch set.
     */
    public LetvDataHull requestData(LetvHttpBaseUrlBuilder builder, Proxy proxy, int timeout, int cacheTime, boolean isUseCache, HashMap<String, String> header, String encoding, String domainTime, int requestDomainType, String mark) {
        LetvDataHull dataHull;
        // A null builder gets an empty hull and skips both the response log and requestType.
        if (builder == null) {
            dataHull = new LetvDataHull();
            dataHull.dataType = 260;
            LetvHttpLog.Err("Parameter is null");
        } else {
            // Type 8194 goes to doGet and 8193 to doPost; only these two values are accepted.
            if (builder.type == 8194) {
                dataHull = doGet(builder, proxy, timeout, cacheTime, isUseCache, header, encoding, domainTime, requestDomainType, mark);
            } else if (builder.type == 8193) {
                dataHull = doPost(builder, proxy, timeout, cacheTime, isUseCache, header, encoding, domainTime, requestDomainType, mark);
            } else {
                dataHull = new LetvDataHull();
                dataHull.dataType = 261;
                LetvHttpLog.Err("RequestMethod is error");
                // Returns early, so a rejected type leaves requestType unset and is not logged as
                // a response.
                return dataHull;
            }
            LetvHttpLog.Log("http response: lastModified = " + dataHull.lastModified + ", dataSource = " + dataHull.dataSource + ", path = " + builder.baseUrl);
            // Set after the request so the caller can tell which method produced the hull,
            // including failed ones.
            dataHull.requestType = builder.type;
        }
        return dataHull;
    }

    /**
     * On success fills sourceData, lastModified, requestUrl and dataSource; on failure leaves them
     * unset and sets dataType 258.
     */
    private LetvDataHull doGet(LetvHttpBaseUrlBuilder builder, Proxy proxy, int timeout, int cacheTime, boolean isUseCache, HashMap<String, String> header, String encoding, String domainTime, int requestDomainType, String mark) {
        LetvDataHull dataHull = new LetvDataHull();
        // Declared outside the try so the failure log can print it; it stays null when buildUrl
        // itself throws.
        String url = null;
        try {
            url = builder.buildUrl();
            LetvHttpHandler.ResponseResult result = doGet(url, proxy, timeout, cacheTime, isUseCache, header, encoding, domainTime, requestDomainType, getDomainFlag(builder), mark);
            dataHull.sourceData = result.getResponse();
            dataHull.lastModified = result.getLastModified();
            dataHull.requestUrl = url;
            // A response served from the SD-card cache is marked NETWORK_SD_CACHE, anything else
            // NETWORK.
            if (result.isFromCacheData()) {
                dataHull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                dataHull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            dataHull.dataType = 258;
            // The status code is copied only for RespondCodeException; other IO failures leave
            // respondCode untouched.
            if (e instanceof RespondCodeException) {
                dataHull.respondCode = ((RespondCodeException) e).getRespondCode();
            }
            // An unknown host removes the builder's source domain from the controller's disable
            // list.
            if ((e instanceof UnknownHostException) && builder != null) {
                LetvHttpLog.Log("UnknownHostException: " + builder.domain);
                DomainManagerController.getInstance().removeFromDisableList(builder.getSourceDomain());
            }
            LetvHttpLog.Err("connected is fail: url = " + url + ", exception = " + e);
        } catch (RuntimeException e) {
            ThrowableExtension.printStackTrace(e);
            dataHull.dataType = 258;
        }
        return dataHull;
    }

    /**
     * Same flow as doGet, except that the builder's parameter string is sent as the request body
     * and requestUrl is not filled in.
     */
    private LetvDataHull doPost(LetvHttpBaseUrlBuilder builder, Proxy proxy, int timeout, int cacheTime, boolean isUseCache, HashMap<String, String> header, String encoding, String domainTime, int requestDomainType, String mark) {
        LetvDataHull dataHull = new LetvDataHull();
        String url = null;
        try {
            url = builder.buildUrl();
            LetvHttpHandler.ResponseResult result = doPost(url, builder.buildParameter().toString(), proxy, timeout, cacheTime, isUseCache, header, encoding, domainTime, requestDomainType, getDomainFlag(builder), mark);
            dataHull.sourceData = result.getResponse();
            dataHull.lastModified = result.getLastModified();
            if (result.isFromCacheData()) {
                dataHull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                dataHull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            dataHull.dataType = 258;
            if (e instanceof RespondCodeException) {
                dataHull.respondCode = ((RespondCodeException) e).getRespondCode();
            }
            if ((e instanceof UnknownHostException) && builder != null) {
                LetvHttpLog.Log("UnknownHostException: " + builder.domain);
                DomainManagerController.getInstance().removeFromDisableList(builder.getSourceDomain());
            }
            LetvHttpLog.Err("connected is fail: url = " + url + ", exception = " + e);
        } catch (RuntimeException e) {
            ThrowableExtension.printStackTrace(e);
            dataHull.dataType = 258;
        }
        return dataHull;
    }

    // Takes the part of the domain after its last '.', up to a following '/' if there is one.
    private String getDomainFlag(LetvHttpBaseUrlBuilder builder) {
        // Returns null unless the builder is a change-domain request whose domain contains a dot.
        String str = null;
        if (builder != null && builder.isChangeDomainRequest()) {
            String domain = builder.domain;
            if (domain != null) {
                int start = domain.lastIndexOf(".");
                int end = domain.lastIndexOf("/");
                if (start >= 0) {
                    if (end > start) {
                        str = domain.substring(start + 1, end);
                    } else {
                        str = domain.substring(start + 1);
                    }
                }
            }
        }
        return str;
    }
}
