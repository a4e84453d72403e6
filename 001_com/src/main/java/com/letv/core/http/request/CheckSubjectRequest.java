/*
 * Sends the given parameters to the checkIsFavorite endpoint and decodes the reply as a Boolean
 * response for the callback.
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

public class CheckSubjectRequest extends LetvDynamicRequest<Boolean> {

	public CheckSubjectRequest(Context context,TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		// Shares the 8194 builder argument with the add and delete favorite requests.
		BaseUrlBuilder builder=new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/checkIsFavorite",params,8194);
		return builder;
	}

	@Override
	protected BaseBean<Boolean> parse(String json) throws Exception {
		CommonResponse<Boolean> response=
				JSON.parseObject(json,new TypeReference<CommonResponse<Boolean>>() {});
		return response;
	}
}
