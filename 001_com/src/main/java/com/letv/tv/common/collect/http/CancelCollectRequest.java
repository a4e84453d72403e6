package com.letv.tv.common.collect.http;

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
 * Sends a delete to the favourites playlist; the Boolean data field says whether the record was
 * removed.
 */
public class CancelCollectRequest extends LetvHttpCommonRequest<Boolean>{
	/** new cancel collect request*/
    private static final String NEW_CANCEL_COLLECT_URL = "iptv/api/new/user/fav/delPlaylist.json";
    
	public CancelCollectRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
		// The relative path is joined with the parameters by HttpDynamicUrlBuilder.
		return new HttpDynamicUrlBuilder(NEW_CANCEL_COLLECT_URL, requestParameter);
	}

	@Override
	public LetvBaseBean<Boolean> parse(String result) throws Exception {
		// Parsing throws when the body does not match CommonResponse with a Boolean data field.
		return JSON.parseObject(result, new TypeReference<CommonResponse<Boolean>>(){});
	}
}
