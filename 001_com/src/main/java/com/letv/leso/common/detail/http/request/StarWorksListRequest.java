/*
 * Fetches a star's works: getRequestUrl uses iptv/api/v2/search/getStarWorks.json? with the
 * caller's parameters, and parseData turns the JSON reply into a CommonResponse whose data is a
 * StarCategoryInfoModel.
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
import com.letv.search.plugin.detail.model.StarCategoryInfoModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

/**
 * 影星作品数据获取
 */
public class StarWorksListRequest extends LesoHttpCommonRequest<StarCategoryInfoModel> {

	/**
	 * Context and callback are forwarded unchanged to the superclass.
	 */
	public StarWorksListRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * A fresh builder is returned on every call, combining the fixed path with baseParameter.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/getStarWorks.json?", baseParameter);
	}

	/**
	 * fastjson reads the nested StarCategoryInfoModel type from the anonymous TypeReference, so
	 * the payload is decoded as that model rather than a raw JSON object; bad JSON throws from
	 * here.
	 */
	@Override
	public LetvBaseBean<StarCategoryInfoModel> parseData(String result) throws Exception {
		return JSON.parseObject(result, new TypeReference<CommonResponse<StarCategoryInfoModel>>() {
		});
	}

}
