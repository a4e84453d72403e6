/*
 * Fetches search ad data and parses the JSON body into an AdModelResult, which the inherited
 * parseData then passes through checkData before returning it.
 */
package com.letv.search.plugin.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.model.search.AdModelResult;

public class AdRequest extends LetvHttpCommonRequest<AdModelResult> {

	public AdRequest(Context context, ResponseCallback listener) {
		super(context, listener);
	}

	@Override
	public LetvBaseBean parse(String result) {
		// The whole body maps onto AdModelResult itself, with no CommonResponse wrapper around it.
		return JSON.parseObject(result, new TypeReference<AdModelResult>() {
		});
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params2) {
		// The path ends in '?', and params2 goes to the builder alongside it.
		return new CommonUrlBuilder("/proxy/api/pano/search/ad/get.json?", params2);
	}
}
