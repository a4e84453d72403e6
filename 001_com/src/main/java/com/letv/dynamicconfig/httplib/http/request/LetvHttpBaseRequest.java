/*
 * Base for the library's requests: passes context and callback to the async request base and fixes
 * both connect and read timeouts at 10000 ms (10 × 1000).
 */
package com.letv.dynamicconfig.httplib.http.request;

import android.content.Context;

import com.letv.dynamicconfig.httplib.async.LetvTeleHttpAsyncRequest;
import com.letv.dynamicconfig.httplib.async.TaskCallBack;

public abstract class LetvHttpBaseRequest extends LetvTeleHttpAsyncRequest{
	
	public LetvHttpBaseRequest(Context context, TaskCallBack callback) {
		super(context, callback);
	}

	protected static final String HOST_HEADER_KEY = "Host";
	
	/**
	 * 公共请求超时时间
	 * */
	protected int getReadTimeOut() {
		return 10 * 1000;
	}

	protected int getConnectTimeOut() {
		return 10 * 1000;
	}
}
