/*
 * Sends the add request used for both collecting and following, built from a relative path and the
 * caller's parameters. It parses the JSON reply into a CommonResponse holding a Boolean.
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

public class AddDetailCollectRequest extends LetvHttpCommonRequest<Boolean>{
    /** new add collect request*/
    private static final String NEW_ADD_COLLECT_URL = "iptv/api/new/user/fav/addPlaylist.json";
    
	public AddDetailCollectRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
		// The path is relative and joined by CommonUrlBuilder with the parameters from the
		// caller.
		return new CommonUrlBuilder(NEW_ADD_COLLECT_URL, requestParameter);
	}

	@Override
	public LetvBaseBean<Boolean> parse(String result) throws Exception {
		// The anonymous TypeReference subclass keeps the generic CommonResponse<Boolean> type for
		// fastjson at runtime; CollectOperationUtils casts the result back to that type and treats
		// data true as success.
		return JSON.parseObject(result, new TypeReference<CommonResponse<Boolean>>(){});
	}
}
