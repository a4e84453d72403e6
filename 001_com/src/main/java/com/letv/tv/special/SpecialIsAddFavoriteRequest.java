package com.letv.tv.special;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.CommonResponse;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;

/**
 * Adds the subject to the user's favorites; the response data is a Boolean result.
 */
public class SpecialIsAddFavoriteRequest extends LetvHttpCommonRequest<Boolean>{

	public SpecialIsAddFavoriteRequest(Context context, TaskCallBack taskCallBack) {
		super(context, taskCallBack);
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		return new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/addFavorite.json", params);
	}

	@Override
	protected LetvBaseBean<Boolean> parse(String responseStr) throws Exception {
		// Parses a CommonResponse wrapping a Boolean; malformed JSON throws from parse.
		return JSON.parseObject(responseStr, new TypeReference<CommonResponse<Boolean>>(){});
	}

}
