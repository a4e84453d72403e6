/*
 * Turns a URL builder into a request, sending GET or POST through the inherited string-based doGet
 * and doPost, and wraps the response text in a result object. Failures are reported rather than
 * thrown. A null builder, an unknown request type and an exception during the call each return a
 * result marked with its own dataType code.
 */
package com.letv.dynamicconfig.httplib.http.client;

import com.letv.dynamicconfig.httplib.http.LetvHttpHandler;
import com.letv.dynamicconfig.httplib.http.LetvHttpLog;
import com.letv.dynamicconfig.httplib.http.bean.LetvDataHull;
import com.letv.dynamicconfig.httplib.http.builder.LetvHttpBaseUrlBuilder;

import java.net.Proxy;
import java.util.HashMap;

public class LetvHttpClient extends LetvHttpHandler {
	
	/**
	 * Overloads the inherited doGet by taking the builder. Code 258 marks any exception from
	 * building the URL or from the call.
	 */
	private LetvDataHull doGet(LetvHttpBaseUrlBuilder builder, Proxy proxy,int headGroup,int exception,boolean isGZIP,HashMap<String, String> headMap,String cacheDir) {
		final LetvDataHull mLetvDataHull = new LetvDataHull();
		try {
			String url = builder.buildUrl();
			String result = doGet(url,proxy,headGroup,exception,isGZIP,headMap,cacheDir);
			mLetvDataHull.sourceData = result;
			mLetvDataHull.requestUrl = url;
		} catch (Exception e) {
			e.printStackTrace();
			mLetvDataHull.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return mLetvDataHull;
	}
	

	private LetvDataHull doPost(LetvHttpBaseUrlBuilder builder, Proxy proxy,int headGroup,int exception,boolean isGZIP,HashMap<String, String> headMap,String cacheDir) {
		final LetvDataHull mLetvDataHull = new LetvDataHull();
		try {
			String url = builder.buildUrl();
			// The body is the builder's parameters rendered with toString; unlike the GET path,
			// requestUrl is not filled in here.
			String entityBody = builder.buildParameter().toString();
			String result = doPost(url,entityBody,proxy,headGroup,exception,isGZIP,headMap,cacheDir);
			mLetvDataHull.sourceData = result;
		} catch (Exception e) {
			e.printStackTrace();
			mLetvDataHull.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return mLetvDataHull;
	}

	public LetvDataHull requestData(LetvHttpBaseUrlBuilder builder, Proxy proxy,int headGroup,int exception,boolean isGZIP,HashMap<String, String> headMap,String cacheDir) {
		LetvDataHull mLetvDataHull;

		if (builder == null) {
			mLetvDataHull = new LetvDataHull();
			mLetvDataHull.dataType = 260;
			LetvHttpLog.Err("Parameter is null");
			return mLetvDataHull;
		}

		// 8194: GET, 8193: POST
		if (builder.type == 8194) {
			mLetvDataHull = doGet(builder,proxy,headGroup,exception,isGZIP,headMap,cacheDir);
		} else if (builder.type == 8193) {
			mLetvDataHull = doPost(builder,proxy,headGroup,exception,isGZIP,headMap,cacheDir);
		} else {
			mLetvDataHull = new LetvDataHull();
			mLetvDataHull.dataType = 261;
			LetvHttpLog.Err("RequestMethod is error");
			return mLetvDataHull;
		}
		// Reached only for GET or POST, so the error results returned above carry no requestType.
		mLetvDataHull.requestType = builder.type;
		return mLetvDataHull;
	}

}
