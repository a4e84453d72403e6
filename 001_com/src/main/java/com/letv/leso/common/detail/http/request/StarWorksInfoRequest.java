/*
 * Fetches a star's summary by name: getRequestUrl points at iptv/api/v2/search/getStarByName.json?
 * with the caller's parameters, and parseData decodes the reply into a CommonResponse whose data
 * is a StarWorksInfoModel.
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
import com.letv.leso.common.detail.model.StarWorksInfoModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

/**
 * 影星简介
 */
public class StarWorksInfoRequest extends LesoHttpCommonRequest<StarWorksInfoModel> {
	
	/**
	 * Both arguments are passed straight to LesoHttpCommonRequest; nothing is stored here.
	 */
	public StarWorksInfoRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * Each call builds a new request from the fixed path and baseParameter as given.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/getStarByName.json?", baseParameter);
	}

	/**
	 * The anonymous TypeReference carries CommonResponse<StarWorksInfoModel> past erasure, so
	 * fastjson types the data field; any parse error leaves through the declared Exception.
	 */
	@Override
	public LetvBaseBean<StarWorksInfoModel> parseData(String result) throws Exception {
		return JSON.parseObject(result, new TypeReference<CommonResponse<StarWorksInfoModel>>() {
		});
	}

}
