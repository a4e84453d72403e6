/*
 * Fetches hot search words. The reply is read as a CommonResponse whose data is a list of
 * TopWordsModel, and the shared base validates it in parseData.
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
import com.letv.search.plugin.http.model.suggest.TopWordsModel;

import java.util.List;

public class TopWordsRequest extends LetvHttpCommonRequest<List<TopWordsModel>> {

	public TopWordsRequest(Context context, ResponseCallback listener) {
		super(context, listener);
	}

	@Override
	public LetvBaseBean<List<TopWordsModel>> parse(String result) {
		// The TypeReference carries the nested List<TopWordsModel> type, so each list element is
		// built as a TopWordsModel instead of a generic JSON object.
		return JSON.parseObject(result, new TypeReference<CommonResponse<List<TopWordsModel>>>() {});
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params2) {
		// The builder receives this path together with params2.
		return new CommonUrlBuilder("/proxy/api/pano/search/hotsearchwords/get.json?", params2);
	}
}
