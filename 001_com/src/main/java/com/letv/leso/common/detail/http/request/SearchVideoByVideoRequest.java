/*
 * Fetches albums similar to a given one: getRequestUrl points at
 * iptv/api/new/search/album/similar.json? with the caller's parameters, and parseData turns the
 * reply into a CommonResponse whose data is a list of SearchVideoByVideoModel items.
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
import com.letv.search.plugin.detail.model.SearchVideoByVideoModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class SearchVideoByVideoRequest extends LesoHttpCommonRequest<ArrayList<SearchVideoByVideoModel>>{

	/**
	 * Context and callback are handed unchanged to LesoHttpCommonRequest.
	 */
	public SearchVideoByVideoRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}
	
	/**
	 * The TypeReference names the element type, so fastjson builds each list entry as a
	 * SearchVideoByVideoModel instead of a generic JSON object; a JSON error is thrown out of this
	 * method.
	 */
	@Override
	public LetvBaseBean<ArrayList<SearchVideoByVideoModel>> parseData(String result) throws Exception {
		return JSON.parseObject(result,
				new TypeReference<CommonResponse<ArrayList<SearchVideoByVideoModel>>>() {
				});
	}



	/**
	 * Each call makes a new builder from the fixed path and baseParameter.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/new/search/album/similar.json?",
				baseParameter);
	}

	
}
