/*
 * Common base for requests that sets both the read and connect timeouts to 10 * 1000 for every
 * subclass and defines the Host header key used by the static and dynamic headers.
 */
package com.letv.dynamicconfig.httplib.http.request;

import android.content.Context;

import com.letv.dynamicconfig.httplib.async.LetvTeleHttpAsyncRequest;
import com.letv.dynamicconfig.httplib.async.TaskCallBack;

/*
 * 请求数据的基类。
 * 子类需要自行实现 getRequestUrl 和 parseData，
 * 代表这个请求的url创建者和数据的解析方式。
 */
public abstract class LetvHttpBaseRequest extends LetvTeleHttpAsyncRequest {

	public LetvHttpBaseRequest(Context context, TaskCallBack listener) {
		super(context, listener);
	}

	protected static final String HOST_HEADER_KEY = "Host";

	@Override
	protected int getReadTimeOut() {
		return 10 * 1000;
	}

	@Override
	protected int getConnectTimeOut() {
		return 10 * 1000;
	}
}
