/*
 * Turns a LetvHttpBaseUrlBuilder into a network call through the doPost and doGet string methods
 * inherited from LetvHttpHandler, and wraps the outcome in a LetvDataHull. requestData checks the
 * builder, dispatches on its numeric type to the private POST or GET wrapper, and stamps the hull
 * with the request type. Failures are reported through hull.dataType codes instead of exceptions.
 */
package com.letv.httpcoresdk.http.impl;

import com.letv.httpcoresdk.http.LetvHttpHandler;
import com.letv.httpcoresdk.http.LetvHttpLog;
import com.letv.httpcoresdk.http.bean.LetvDataHull;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

/**
 * 
 * HttpClient连接方式
 *
 */
public class LetvHttpClient extends LetvHttpHandler {
    /**
     * GET/POST方式请求数据
     * @param baseUrlBuilder
     * @param proxy
     * @param conTimeOut
     * @param readTimeOut
     * @param useCache
     * @param headers
     * @param encoding
     * @return
     */
    public LetvDataHull requestData(LetvHttpBaseUrlBuilder baseUrlBuilder,
            Proxy proxy, int conTimeOut,int readTimeOut, boolean useCache, HashMap<String, String> headers, String encoding) {
        LetvDataHull hull;
        // A null builder yields a hull with dataType 260 and no requestType.
        if(baseUrlBuilder != null) {
            // 8193: POST, 8194: GET
            if(baseUrlBuilder.type == 8193) {
                hull = doPost(baseUrlBuilder, proxy, conTimeOut, readTimeOut, useCache, headers, encoding);
            } else if(baseUrlBuilder.type == 8194) {
                hull = doGet(baseUrlBuilder, proxy, conTimeOut, readTimeOut, useCache, headers, encoding);
            } else {
                // An unknown type code returns early with dataType 261, skipping the requestType
                // assignment below.
                hull = new LetvDataHull();
                hull.dataType = 261;
                LetvHttpLog.w("RequestMethod is error");
                return hull;
            }
            // Reached after both success and IOException, so a failed POST or GET still carries
            // its request type.
            hull.requestType = baseUrlBuilder.type;
        } else {
            hull = new LetvDataHull();
            hull.dataType = 260;
            LetvHttpLog.w("Parameter is null");
        }
        return hull;
    }
    
    /**
     * 发起POST请求
     * @param baseUrlBuilder
     * @param proxy
     * @param conTimeOut
     * @param readTimeOut
     * @param useCache
     * @param headers
     * @param encoding
     * @return LetvDataHull
     */
    private LetvDataHull doPost(LetvHttpBaseUrlBuilder baseUrlBuilder,
            Proxy proxy, int conTimeOut, int readTimeOut, boolean useCache, HashMap<String, String> headers, String encoding) {
        LetvDataHull hull = new LetvDataHull();
        try {
            // The builder supplies the URL and, via buildParameter().toString(), the request body;
            // only IOException is caught, so any other exception propagates to requestData's
            // caller.
            String content = doPost(baseUrlBuilder.buildUrl(),
                    baseUrlBuilder.buildParameter().toString(), proxy,
                    conTimeOut, readTimeOut, useCache, headers, encoding);
            LetvHttpLog.i("<-- POST response: " + content);
            hull.sourceData = content;
        } catch (IOException e) {
            // On failure sourceData is left unset, and 258 marks a connection error.
            hull.dataType = 258;
            LetvHttpLog.w("connected is fail, error: " + e);
            return hull;
        }
        return hull;
    }

    /**
     * 发起GET请求
     * @param baseUrlBuilder
     * @param proxy
     * @param conTimeOut
     * @param readTimeOut
     * @param useCache
     * @param headers
     * @param encoding
     * @return LetvDataHull
     */
    private LetvDataHull doGet(LetvHttpBaseUrlBuilder baseUrlBuilder,
            Proxy proxy, int conTimeOut, int readTimeOut, boolean useCache, HashMap<String, String> headers, String encoding) {
        LetvDataHull hull = new LetvDataHull();
        try {
            String surl = baseUrlBuilder.buildUrl();
            String content = doGet(surl, proxy, conTimeOut, readTimeOut, useCache, headers, encoding);
            LetvHttpLog.i("<-- GET response: " + content);
            hull.sourceData = content;
            // Only the GET path records the URL it requested; POST hulls leave requestUrl unset.
            hull.requestUrl = surl;
        } catch (IOException e) {
        	 hull.dataType = 258;
            LetvHttpLog.w("connected is fail, error: " + e);
            return hull;
        }
        return hull;
    }
}
