/*
 * Requests data from the exit getContent endpoint through a dynamic URL and decodes the reply into
 * an ExitRecommendModel response.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.ExitRecommendModel;

public class ExitAppRecommendRequest extends LetvDynamicRequest<ExitRecommendModel>{

	public ExitAppRecommendRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		// The path is passed as written, with its leading slash and trailing question mark, and
		// params supplies the values.
		BaseUrlBuilder builder = new HttpDynamicUrlBuilder("/iptv/api/new/leVideo/exit/getContent.json?", params);
		return builder;
	}

	@Override
	public BaseBean<ExitRecommendModel> parseData(String json) {
		CommonResponse<ExitRecommendModel> startupResponse = JSON.parseObject(json, new TypeReference<CommonResponse<ExitRecommendModel>>() {});
		return startupResponse;
	}
}
