/*
 * Looks up one person's profile: getRequestUrl targets iptv/api/v2/search/getPlayerById.json? with
 * the caller's parameters, and parseData decodes the JSON reply into a CommonResponse holding a
 * PlayerProfileModel.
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
import com.letv.search.plugin.detail.model.PlayerProfileModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

@SuppressWarnings("unchecked")
public class PlayerProfileRequest extends LesoHttpCommonRequest<PlayerProfileModel> {

	/**
	 * Both arguments go unchanged to LesoHttpCommonRequest; the class keeps nothing itself.
	 */
	public PlayerProfileRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * A new builder is created on every call, combining the fixed path with baseParameter.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/getPlayerById.json?", baseParameter);
	}

	/**
	 * The anonymous TypeReference carries the generic CommonResponse<PlayerProfileModel> type to
	 * fastjson so the data field is typed; bad JSON throws out of this method.
	 */
	@Override
	public LetvBaseBean<PlayerProfileModel> parseData(String result) throws Exception {
		return JSON.parseObject(result, new TypeReference<CommonResponse<PlayerProfileModel>>() {
		});
	}

}
