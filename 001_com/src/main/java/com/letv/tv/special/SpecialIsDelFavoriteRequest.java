/*
 * Removes a subject from the user's favorites: getRequestUrl aims the shared request machinery at
 * the delete endpoint, and parse turns the JSON reply into a CommonResponse carrying a Boolean.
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
import com.letv.core.log.Logger;

public class SpecialIsDelFavoriteRequest extends LetvHttpCommonRequest<Boolean>{

	public SpecialIsDelFavoriteRequest(Context context, TaskCallBack taskCallBack) {
		super(context, taskCallBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params) {
		return new CommonUrlBuilder("iptv/api/new/user/favorite/delFavorite.json", params);
	}

	@Override
	protected LetvBaseBean<Boolean> parse(String responseStr) throws Exception {
		// Logs the raw reply at error level on every call, before parsing.
		Logger.e("SpecialIsDelFavoriteRequest", responseStr);
		return JSON.parseObject(responseStr, new TypeReference<CommonResponse<Boolean>>(){});
	}

}
