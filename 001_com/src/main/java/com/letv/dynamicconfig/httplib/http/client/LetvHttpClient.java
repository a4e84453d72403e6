/*
 * Dispatches a request description to a GET or POST transfer and wraps the outcome in a
 * LetvDataHull. requestData checks the builder, picks doGet or doPost by the builder's type code,
 * and records the request type on the returned hull. Each private helper builds the URL (and for
 * POST the body), hands it to the transfer methods inherited from LetvHttpHandler, and turns any
 * exception into an error code on the hull instead of letting it escape.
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
	 * Never returns null: every branch yields a hull, carrying either the response text or an
	 * error dataType. The wrong-method branch returns early, so its hull never gets requestType
	 * set.
	 */
	public LetvDataHull requestData(LetvHttpBaseUrlBuilder baseBuilder, Proxy proxy, int connectTimeOut, int readTimeOut, boolean needIpLooping,
			HashMap<String, String> headerMap, String hostname) {
		LetvDataHull dataHull = null;
		if (baseBuilder == null) {
			dataHull = new LetvDataHull();
			// 260: 请求参数为空
			dataHull.dataType = 260;
			LetvHttpLog.Err("Parameter is null");
		} else {
			// 8194: GET, 8193: POST
			if (baseBuilder.type == 8194) {
				dataHull = doGet(baseBuilder, proxy, connectTimeOut, readTimeOut, needIpLooping, headerMap, hostname);
			} else if (baseBuilder.type == 8193) {
				dataHull = doPost(baseBuilder, proxy, connectTimeOut, readTimeOut, needIpLooping, headerMap, hostname);
			} else {
				dataHull = new LetvDataHull();
				// 261: 请求方式错误
				dataHull.dataType = 261;
				LetvHttpLog.Err("RequestMethod is error");
				return dataHull;
			}
			dataHull.requestType = baseBuilder.type;
		}
		return dataHull;
	}

	private LetvDataHull doGet(LetvHttpBaseUrlBuilder baseBuilder, Proxy proxy, int connectTimeOut, int readTimeOut, boolean needIpLooping,
			HashMap<String, String> headerMap, String hostname) {
		LetvDataHull dataHull = new LetvDataHull();
		try {
			String requestUrl = baseBuilder.buildUrl();
			// requestUrl is assigned only after the transfer returns, so a failed GET leaves it
			// unset on the hull.
			dataHull.sourceData = doGet(requestUrl, proxy, connectTimeOut, readTimeOut, needIpLooping, headerMap, hostname);
			dataHull.requestUrl = requestUrl;
		} catch (Exception e1) {
			e1.printStackTrace();
			// 258: 连接失败
			dataHull.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return dataHull;
	}

	private LetvDataHull doPost(LetvHttpBaseUrlBuilder baseBuilder, Proxy proxy, int connectTimeOut, int readTimeOut, boolean needIpLooping,
			HashMap<String, String> headerMap, String hostname) {
		LetvDataHull dataHull = new LetvDataHull();
		try {
			dataHull.sourceData = doPost(baseBuilder.buildUrl(), baseBuilder.buildParameter().toString(), proxy, connectTimeOut, readTimeOut, needIpLooping,
					headerMap, hostname);
		} catch (Exception e) {
			e.printStackTrace();
			// 258: 连接失败
			dataHull.dataType = 258;
			LetvHttpLog.Err("connected is fail");
		}
		return dataHull;
	}

}
