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
 * Asks whether the subject is already a favorite; the data is the Boolean favorite state.
 */
public class SpecialIsFavoriteRequest extends LetvHttpCommonRequest<Boolean>{

	public SpecialIsFavoriteRequest(Context context, TaskCallBack taskCallBack) {
		super(context, taskCallBack);
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter params) {
		return new HttpDynamicUrlBuilder("iptv/api/new/user/favorite/checkIsFavorite.json", params);
	}

	@Override
	protected LetvBaseBean<Boolean> parse(String responseStr) throws Exception {
		// Same CommonResponse<Boolean> shape as the add and delete requests.
		return JSON.parseObject(responseStr, new TypeReference<CommonResponse<Boolean>>(){});
	}

}
