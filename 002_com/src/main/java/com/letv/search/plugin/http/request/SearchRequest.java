/*
 * Fetches search result lists, reading the reply as a CommonResponse wrapping SearchData. The
 * shared base validates the parsed bean inside parseData.
 */
package com.letv.search.plugin.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.model.search.SearchData;

public class SearchRequest extends LetvHttpCommonRequest<SearchData> {

	public SearchRequest(Context context, ResponseCallback listener) {
		super(context, listener);
	}

	@Override
	public LetvBaseBean<SearchData> parse(String result) {
		// The TypeReference keeps the nested SearchData type, so the response's data is built as
		// SearchData rather than a generic map.
		return JSON.parseObject(result, new TypeReference<CommonResponse<SearchData>>() {
		});
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params2) {
		// The builder receives this path together with params2.
		return new CommonUrlBuilder("/proxy/api/pano/search/result/list/get.json?", params2);
	}
}
