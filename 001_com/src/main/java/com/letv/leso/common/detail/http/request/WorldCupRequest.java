/*
 * Fetches match data: getRequestUrl uses /iptv/api/v2/search/getMatches.json with a fixed type=1
 * plus the caller's parameters, and parseData decodes the reply into a CommonResponse carrying a
 * WorldCupBean.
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
import com.letv.leso.common.detail.model.WorldCupBean;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

public class WorldCupRequest extends LesoHttpCommonRequest<WorldCupBean> {

	/**
	 * Both arguments go unchanged to LesoHttpCommonRequest.
	 */
	public WorldCupRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * The anonymous TypeReference gives fastjson the full CommonResponse<WorldCupBean> type so the
	 * data field is typed; malformed JSON throws from this method.
	 */
	@Override
	public LetvBaseBean<WorldCupBean> parseData(String result) throws Exception {
		return JSON.parseObject(result, new TypeReference<CommonResponse<WorldCupBean>>() {});

	}

	/**
	 * Unlike the other paths here, this one already carries a query value, type=1, which is fixed
	 * for every call; baseParameter is passed alongside it as given.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("/iptv/api/v2/search/getMatches.json?type=1", baseParameter);
	}

}
