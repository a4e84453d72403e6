/*
 * Fetches match data for a team: getRequestUrl uses /iptv/api/v2/search/getMatchByTeamId.json?
 * with the caller's parameters, and parseData decodes the reply into a CommonResponse carrying a
 * SportTeamBean.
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
import com.letv.leso.common.detail.model.SportTeamBean;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

public class SportTeamRequest extends LesoHttpCommonRequest<SportTeamBean> {

	/**
	 * Forwards both arguments unchanged; no fields of its own.
	 */
	public SportTeamRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	/**
	 * The anonymous TypeReference keeps the CommonResponse<SportTeamBean> type for fastjson so the
	 * data field is typed; parse failures propagate.
	 */
	@Override
	public LetvBaseBean<SportTeamBean> parseData(String result) throws Exception {
		return JSON.parseObject(result, new TypeReference<CommonResponse<SportTeamBean>>() {});
	}

	/**
	 * This path begins with a slash, unlike most in this package; it goes to the builder together
	 * with baseParameter as given.
	 */
	@Override
	public HttpRequest getRequestUrl(RequestParams2 baseParameter) {
		return new CommonUrlBuilder("/iptv/api/v2/search/getMatchByTeamId.json?", baseParameter);
	}

}
