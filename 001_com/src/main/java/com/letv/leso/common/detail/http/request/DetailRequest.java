/*
 * Builds and decodes the album detail call: getRequestUrl pairs the fixed path
 * iptv/api/v2/search/webSiteAlbumDetail.json? with the caller's parameters, and parseData turns
 * the JSON reply into a CommonResponse whose data is an AlbumNewDataBean.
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
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

@SuppressWarnings("unchecked")
public class DetailRequest extends LesoHttpCommonRequest<AlbumNewDataBean>{

	/**
	 * Context and callback go unchanged to LesoHttpCommonRequest; this class adds no state.
	 */
	public DetailRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}


	/**
	 * The anonymous TypeReference subclass keeps the full generic type, so fastjson builds the
	 * data field as an AlbumNewDataBean rather than a plain JSON object; malformed JSON makes
	 * fastjson throw, and that exception leaves this method.
	 */
	@Override
	public LetvBaseBean<AlbumNewDataBean> parseData(String result)
			throws Exception {
		return JSON.parseObject(result,
				new TypeReference<CommonResponse<AlbumNewDataBean>>() {
				});
	}


	/**
	 * A new builder is made on each call from the relative path and baseParameter as given.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/webSiteAlbumDetail.json?",
				baseParameter);
	}



}
