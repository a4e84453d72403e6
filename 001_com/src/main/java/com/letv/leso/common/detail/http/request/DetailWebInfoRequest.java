/*
 * Fetches a series listing: getRequestUrl joins the path iptv/api/v2/search/series.json? with the
 * caller's parameters, and parseData reads the JSON reply into a CommonResponse carrying an
 * AlbumWebSiteBean.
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
import com.letv.search.plugin.detail.model.AlbumWebSiteBean;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

/**
 *详情剧集抓取请求
 *
 *
 */
public class DetailWebInfoRequest extends LesoHttpCommonRequest<AlbumWebSiteBean>{

	/**
	 * Both arguments pass straight to LesoHttpCommonRequest; no fields are added here.
	 */
	public DetailWebInfoRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * fastjson reads the nested type from the anonymous TypeReference, so the response data
	 * becomes an AlbumWebSiteBean; a parse failure surfaces through the declared Exception.
	 */
	@Override
	public LetvBaseBean<AlbumWebSiteBean> parseData(String result) throws Exception {
		return JSON.parseObject(result,
				new TypeReference<CommonResponse<AlbumWebSiteBean>>() {});
	}

	/**
	 * Each call returns a fresh builder pairing the fixed relative path with baseParameter
	 * unchanged.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/series.json?",
				baseParameter);
	}

}
