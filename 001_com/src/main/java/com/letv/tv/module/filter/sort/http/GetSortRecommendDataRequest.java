/*
 * Requests channel content from the getArtificialContent endpoint and parses the JSON into a
 * CommonResponse wrapping one SortRecommendModel, not a list like the other requests in this
 * package.
 */
package com.letv.tv.module.filter.sort.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.lib.core.http.HttpDynamicRequest;
import com.letv.lib.core.http.HttpDynamicUrlBuilder;
import com.letv.tv.module.filter.sort.http.model.SortRecommendModel;

public class GetSortRecommendDataRequest extends HttpDynamicRequest {


	/**
	 * Adds no state; context and callback are handed to HttpDynamicRequest.
	 */
	public GetSortRecommendDataRequest(Context mContext, TaskCallBack taskCallBack) {
		super(mContext, taskCallBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 parameter) {
		return new HttpDynamicUrlBuilder("/iptv/api/new/channel/data/getArtificialContent.json",parameter);
	}

	@Override
	protected LetvBaseBean<SortRecommendModel> parse(String json) {
		// The anonymous TypeReference subclass keeps the generic type at runtime, so fastjson
		// fills a SortRecommendModel rather than a plain JSON map.
		TypeReference<CommonResponse<SortRecommendModel>> type = new TypeReference<CommonResponse<SortRecommendModel>>(){};
		CommonResponse<SortRecommendModel> response =   JSON.parseObject(json,type);
		return response;
	}

}
