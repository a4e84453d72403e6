/*
 * Sends the given parameters to the addFavorite endpoint and decodes the reply as a Boolean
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

public class AddSubjectRequest extends LetvDynamicRequest<Boolean> {

	public AddSubjectRequest(Context context,TaskCallBack callback) {
		super(context, callback);
	}

	@Override
	public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		// The third builder argument, 8194, is passed here but not by the playlist requests; its
		// effect lies in the builder.
		BaseUrlBuilder builder=new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/addFavorite",params,8194);
		return builder;
	}

	@Override
	protected BaseBean<Boolean> parse(String json) throws Exception {
		CommonResponse<Boolean> response=
				JSON.parseObject(json, new TypeReference<CommonResponse<Boolean>>() {});
		return response;
	}

}
