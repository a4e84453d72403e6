/*
 * Sends one page-view report through the BaseHttpRequest pipeline. The URL is the common report
 * domain joined to the path given at construction. The request is sent once with no retry, using
 * 3-second connect and read timeouts, and no bean is built from the response body.
 */
package com.letv.core.report.http;

import android.content.Context;

import com.letv.coresdk.request.BaseHttpRequest;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.utils.AppConfigUtils;

public class ReportHttpRequest extends BaseHttpRequest{

	/**
	 * Holds the path plus its query, which already carries app_name when ReportHttpUtils builds
	 * it; only getRequestUrl reads it.
	 */
	private String mPath = "";
	
	public ReportHttpRequest(Context context, TaskCallBack taskCallBack, String path) {
		super(context, taskCallBack);
		mPath = path;
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 letvBaseParameter) {
		HttpRequest letvHttpBaseUrlBuilder = new ReportUrlBuilder(AppConfigUtils.getHttpConfig().getCommonReportDomain(), mPath, 8194);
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
		//默认是不重试的，pv上报只请求一次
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
