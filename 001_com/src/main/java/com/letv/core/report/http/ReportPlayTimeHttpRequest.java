/*
 * Uses the same request shape as ReportHttpRequest but targets the play-time report domain. The
 * URL is that domain followed directly by the stored path, and the request is sent a single time
 * with no retry and 3-second connect and read timeouts. No bean is built from the reply.
 */
package com.letv.core.report.http;

import android.content.Context;

import com.letv.coresdk.request.BaseHttpRequest;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.utils.AppConfigUtils;

public class ReportPlayTimeHttpRequest extends BaseHttpRequest{

	private String mPath = "";
	
	public ReportPlayTimeHttpRequest(Context context, TaskCallBack taskCallBack, String path) {
		super(context, taskCallBack);
		mPath = path;
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 letvBaseParameter) {
		// ReportUrlBuilder adds no separator and no parameters, so the stored path has to start
		// right where the domain ends and must already hold the whole query string.
		HttpRequest letvHttpBaseUrlBuilder = new ReportUrlBuilder(AppConfigUtils.getHttpConfig().getCommonPlayTimeReportDomain(), mPath, 8194);
		return letvHttpBaseUrlBuilder;
	}

	@Override
	public LetvBaseBean<Object> parseData(String data) throws Exception {
		return null;
	}

	@Override
	protected void onChangeDomainRequestSuccess(HttpRequest letvHttpBaseUrlBuilder) {
		
	}

	@Override
	protected int getTotalRetryCount() {
		//默认是不重试的，play_time上报只请求一次
		return 0;
	}
	
	@Override
	protected int getReadTimeOut() {
		//读超时时间设置为3秒，这样不能使用sdk的默认超时的时间
		return 3000;
	}
	
	@Override
	protected int getConnectTimeOut() {
		//连接超时时间设置为3秒，这样不能使用sdk的默认超时的时间
		return 3000;
	}

}
