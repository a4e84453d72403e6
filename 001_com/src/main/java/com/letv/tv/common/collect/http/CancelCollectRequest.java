/*
 * Sends the cancel request to its relative path and parses the JSON reply into
 * CommonResponse<Boolean>. CollectOperationUtils reads the data as the cancel result and unboxes
 * it directly.
 */
package com.letv.tv.common.collect.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;

public class CancelCollectRequest extends LetvHttpCommonRequest<Boolean>{
	/** new cancel collect request*/
    private static final String NEW_CANCEL_COLLECT_URL = "iptv/api/new/user/fav/delPlaylist.json";
    
	public CancelCollectRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
		// The relative path is joined with the parameters by CommonUrlBuilder.
		return new CommonUrlBuilder(NEW_CANCEL_COLLECT_URL, requestParameter);
	}

	@Override
	public LetvBaseBean<Boolean> parse(String result) throws Exception {
		// The anonymous TypeReference keeps the generic type at runtime so that fastjson fills the
		// Boolean data field instead of leaving a plain JSON object.
		return JSON.parseObject(result, new TypeReference<CommonResponse<Boolean>>(){});
	}
}
