/*
 * Looks up a star's profile: getRequestUrl targets iptv/api/v2/search/getStarById.json? with the
 * caller's parameters, and parseData reads the JSON reply into a CommonResponse holding a
 * StarProfileModel.
 */
package com.letv.leso.common.detail.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.search.plugin.detail.model.StarProfileModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

public class StarProfileRequest extends LesoHttpCommonRequest<StarProfileModel> {

	/**
	 * Context and callback go unchanged to LesoHttpCommonRequest.
	 */
	public StarProfileRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * A new builder per call, pairing the fixed path with baseParameter.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/getStarById.json?", baseParameter);
	}

	/**
	 * fastjson uses the generic type captured by the anonymous TypeReference, so the data becomes
	 * a StarProfileModel; malformed JSON throws from this method.
	 */
	@Override
	public LetvBaseBean<StarProfileModel> parseData(String result) throws Exception {
		return JSON.parseObject(result, new TypeReference<CommonResponse<StarProfileModel>>() {
		});
	}

}
