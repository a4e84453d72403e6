/*
 * Requests search types data through a dynamic URL and decodes it as a paged response of
 * SortDataModel items.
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
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.PageCommonResponse;
import com.letv.core.model.SortDataModel;

/**
 * Extends the raw LetvDynamicRequest, so parse returns an untyped BaseBean and callers get no
 * compile-time type for the result.
 */
public class GetChooseAlbumRequest extends LetvDynamicRequest {

	public GetChooseAlbumRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public BaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		BaseUrlBuilder builder = new HttpDynamicUrlBuilder("iptv/api/v2/search/searchTypes.json", params);
		return builder;
	}

	@Override
	protected BaseBean parse(String json) throws Exception {
		// Uses PageCommonResponse, not CommonResponse, for this reply, with the TypeReference
		// keeping SortDataModel as its item type.
		PageCommonResponse<SortDataModel> pageCommonResponse = JSON.parseObject(json, new TypeReference<PageCommonResponse<SortDataModel>>() {});
		return pageCommonResponse;
	}
}
