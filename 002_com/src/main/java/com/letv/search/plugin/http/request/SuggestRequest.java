/*
 * Fetches search suggestions and parses the body directly into SuggestData. Its request parameters
 * get a child flag added before the URL is built.
 */
package com.letv.search.plugin.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.model.suggest.SuggestData;

public class SuggestRequest extends LetvHttpCommonRequest<SuggestData> {

	public SuggestRequest(Context context, ResponseCallback listener) {
		super(context, listener);
	}

	@Override
	public LetvBaseBean parse(String result) {
		// As in AdRequest, the body maps onto SuggestData itself, with no CommonResponse wrapper.
		return JSON.parseObject(result, new TypeReference<SuggestData>() {});
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params2) {
		// Unlike its siblings, this request uses the /iptv path, and params2 first passes through
		// PanoResourceProvider.addChildFlag before the builder sees it.
		return new CommonUrlBuilder("/iptv/api/v2/search/getSuggestList.json?", PanoResourceProvider.addChildFlag(params2));
	}
}
