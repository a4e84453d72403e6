/*
 * Fetches website entries for a detail page: getRequestUrl points at
 * iptv/api/v2/search/website.json? with the caller's parameters, and parseData decodes the reply
 * into a CommonResponse whose data is a list of DetailWebSiteModel objects.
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
import com.letv.leso.common.detail.model.DetailWebSiteModel;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class DetailWebSiteRequest extends LesoHttpCommonRequest<ArrayList<DetailWebSiteModel>> {

	/**
	 * Context and callback are handed to LesoHttpCommonRequest unchanged.
	 */
	public DetailWebSiteRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * Because the TypeReference names ArrayList<DetailWebSiteModel>, fastjson builds each array
	 * element as a DetailWebSiteModel; with a raw type the elements would be generic JSON objects
	 * and reading them as models would throw ClassCastException.
	 */
	@Override
	public LetvBaseBean<ArrayList<DetailWebSiteModel>> parseData(String result) throws Exception {
		return JSON.parseObject(result,
				new TypeReference<CommonResponse<ArrayList<DetailWebSiteModel>>>() {
				});
	}

	/**
	 * A fresh builder per call, from the fixed path and baseParameter as given.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/website.json?", baseParameter);
	}

}
