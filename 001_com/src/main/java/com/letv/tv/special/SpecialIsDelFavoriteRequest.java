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
import com.letv.core.log.Logger;

/**
 * Removes the subject from favorites. The fragment inverts this Boolean to get the new favorite
 * state.
 */
public class SpecialIsDelFavoriteRequest extends LetvHttpCommonRequest<Boolean>{

	public SpecialIsDelFavoriteRequest(Context context, TaskCallBack taskCallBack) {
		super(context, taskCallBack);
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		return new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/delFavorite.json", params);
	}

	@Override
	protected LetvBaseBean<Boolean> parse(String responseStr) throws Exception {
		// Logs the raw response body at error level before parsing.
		Logger.e("SpecialIsDelFavoriteRequest", responseStr);
		return JSON.parseObject(responseStr, new TypeReference<CommonResponse<Boolean>>(){});
	}

}
