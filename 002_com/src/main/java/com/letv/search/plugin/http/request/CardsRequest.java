/*
 * Fetches recommendation cards from the search/none recommendation endpoint and reads the reply as
 * a CommonResponse wrapping a RecommendCardModel. The inherited parseData throws if checkData
 * rejects the parsed bean.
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
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;

public class CardsRequest extends LetvHttpCommonRequest<RecommendCardModel> {

	public CardsRequest(Context context, ResponseCallback listener) {
		super(context, listener);
	}

	@Override
	public LetvBaseBean<RecommendCardModel> parse(String result) {
		// The anonymous TypeReference subclass keeps the full generic type
		// CommonResponse<RecommendCardModel> at runtime, so fastjson builds the nested data as
		// RecommendCardModel and not as a plain map.
		return JSON.parseObject(result, new TypeReference<CommonResponse<RecommendCardModel>>() {
		});
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params2) {
		// params2 goes to the builder together with the path, which ends in '?'.
		return new CommonUrlBuilder("/proxy/api/pano/recommendation/search/none/list.json?", params2);
	}
}
