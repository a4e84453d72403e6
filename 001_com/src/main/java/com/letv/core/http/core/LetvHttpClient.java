/*
 * Dispatches a URL builder to the inherited GET or POST transport and packs the outcome into a
 * LetvDataHull: the raw body, the Last-Modified value, whether it came from the network or the SD
 * cache, and a failure type. I/O and runtime failures become type 258 instead of propagating. An
 * unknown host also passes the builder's original domain to DomainManagerController. For
 * domain-switched requests, a short flag derived from the current domain is handed to the
 * transport.
 */
package com.letv.core.http.core;

import com.letv.core.http.DomainManagerController;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.log.Logger;
import com.letv.core.model.RespondCodeException;

import java.io.IOException;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.HashMap;

public class LetvHttpClient extends LetvHttpHandler {
	 
	public LetvDataHull requestData(BaseUrlBuilder builder, Proxy proxy, int connectTimeout,
            int readTimeout, boolean isEnable, HashMap<String, String> parameterMap, String description, String lastMo, int cacheMode, String userAgent) {
        LetvDataHull hull;
        // A null builder yields 260 and an unknown method yields 261; the latter returns early,
        // before logging and before requestType is set.
        if (builder == null) {
            hull = new LetvDataHull();
            hull.dataType = 260;
            Logger.Err("Parameter is null");
        } else {
            if (BaseUrlBuilder.Type.GET == builder.type) {
                hull = doGet(builder, proxy, connectTimeout, readTimeout, isEnable, parameterMap, description, lastMo, cacheMode, userAgent);
            } else if (BaseUrlBuilder.Type.POST == builder.type) {
                hull = doPost(builder, proxy, connectTimeout, readTimeout, isEnable, parameterMap, description, lastMo, cacheMode, userAgent);
            } else {
                hull = new LetvDataHull();
                hull.dataType = 261;
                Logger.Err("RequestMethod is error");
                return hull;
            }
            Logger.Log("http response: lastModified = " + hull.lastModified 
                    + ", dataSource = " + hull.dataSource 
                    + ", path = " + builder.baseUrl);
            // requestType is recorded for both GET and POST results, failed ones included.
            hull.requestType = builder.type;
        }
        return hull;
    }
	
	/**
	 * GET puts everything in the URL from buildUrl; requestUrl is stored on the hull only once the
	 * transport has returned.
	 */
	private LetvDataHull doGet(BaseUrlBuilder builder, Proxy proxy, int connectTimeout, int readTimeout, boolean isEnable, HashMap<String, String> header, String description, String lastModified, int cacheMode, String userAgent) {
        LetvDataHull hull = new LetvDataHull();
        String requestUrl = null;
        try {
            requestUrl = builder.buildUrl();
            ResponseResult result = doGet(requestUrl, proxy, connectTimeout, readTimeout, isEnable, header, description, lastModified, cacheMode, getDomainFlag(builder), userAgent);
            hull.sourceData = result.getResponse();
            hull.lastModified = result.getLastModified();
            hull.requestUrl = requestUrl;
            if (result.isFromCacheData()) {
                hull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                hull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            hull.dataType = 258;
            // The HTTP status carried by RespondCodeException is copied onto the hull; other
            // IOExceptions leave respondCode at its default.
            if (exception instanceof RespondCodeException) {
                hull.respondCode = ((RespondCodeException) exception).getRespondCode();
            }
            if (exception instanceof UnknownHostException && builder != null) {
            	Logger.Log("UnknownHostException: " + builder.domain);
				// Passes the source domain, not the current one, to removeFromDisableList.
				DomainManagerController.getInstance().removeFromDisableList(builder.getSourceDomain());
			}
            Logger.Err("connected is fail: url = " + requestUrl + ", exception = " + exception);
        } catch (RuntimeException e) {
            e.printStackTrace();
            hull.dataType = 258;
        }
        return hull;
    }
	
	/**
	 * POST reuses buildUrl, which omits the query for this type, and sends buildParameter's
	 * encoded string as the body; unlike doGet, it does not set requestUrl on the hull.
	 */
	private LetvDataHull doPost(BaseUrlBuilder builder, Proxy proxy, int connectTimeout, int readTimeout, boolean isEnable, HashMap<String, String> header, String description, String lastModified, int cacheMode, String userAgent) {
        LetvDataHull hull = new LetvDataHull();
        String requestUrl = null;
        try {
            requestUrl = builder.buildUrl();
            ResponseResult result = doPost(requestUrl, builder.buildParameter().toString(), proxy, connectTimeout, readTimeout, isEnable, header, description, lastModified, cacheMode, getDomainFlag(builder), userAgent);
            hull.sourceData = result.getResponse();
            hull.lastModified = result.getLastModified();
            if (result.isFromCacheData()) {
                hull.dataSource = LetvDataHull.DataSource.NETWORK_SD_CACHE;
            } else {
                hull.dataSource = LetvDataHull.DataSource.NETWORK;
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            hull.dataType = 258;
            if (exception instanceof RespondCodeException) {
                hull.respondCode = ((RespondCodeException) exception).getRespondCode();
            }
            if (exception instanceof UnknownHostException && builder != null) {
            	Logger.Log("UnknownHostException: " + builder.domain);
				DomainManagerController.getInstance().removeFromDisableList(builder.getSourceDomain());
			}
            Logger.Err("connected is fail: url = " + requestUrl + ", exception = " + exception);
        } catch (RuntimeException e) {
            e.printStackTrace();
            hull.dataType = 258;
        }
        return hull;
    }
	
	/**
	 * 获取增加domain标示
	 * @param builder
	 * @return
	 */
	private String getDomainFlag(BaseUrlBuilder builder) {
	    String result = null;
		if (builder != null && builder.isChangeDomainRequest()) {
			String domain = builder.domain;
			if (domain != null) {
                int postIndex = domain.lastIndexOf(".");
                int frontIndex = domain.lastIndexOf("/");
                if (postIndex >= 0) {
                    if (frontIndex > postIndex) {
                        result = domain.substring(postIndex + 1, frontIndex);
                    } else {
                        result = domain.substring(postIndex + 1);
                    }
                }
            }
		}
		return result;
	}
	
}
