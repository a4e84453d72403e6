/*
 * Adds a subject to the user's favorites: getRequestUrl aims the shared request machinery at the
 * add endpoint, and parse turns the JSON reply into a CommonResponse carrying a Boolean.
 */
package com.letv.tv.special;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;

public class SpecialIsAddFavoriteRequest extends LetvHttpCommonRequest<Boolean>{

	public SpecialIsAddFavoriteRequest(Context context, TaskCallBack taskCallBack) {
		super(context, taskCallBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params) {
		return new CommonUrlBuilder("iptv/api/new/user/favorite/addFavorite.json", params);
	}

	@Override
	protected LetvBaseBean<Boolean> parse(String responseStr) throws Exception {
		// The TypeReference keeps the generic type, so fastjson fills data as a Boolean.
		return JSON.parseObject(responseStr, new TypeReference<CommonResponse<Boolean>>(){});
	}

}
