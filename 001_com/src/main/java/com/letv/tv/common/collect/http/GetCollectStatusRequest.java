/*
 * Asks for the collect or follow record of one album and parses the JSON reply into
 * CommonResponse<CollectInfo>. cancelCollectAction reads the id and fromtype of that CollectInfo
 * to decide which id to cancel.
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
import com.letv.core.model.CollectInfo;

public class GetCollectStatusRequest extends LetvHttpCommonRequest<CollectInfo>{
	/** new get collect&follow status request*/
    private static final String NEW_GET_COLLECT_STATUS_URL = "iptv/api/new/user/fav/checkPlaylist.json";
	
	public GetCollectStatusRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
		// The relative path is joined with the parameters by CommonUrlBuilder.
		return new CommonUrlBuilder(NEW_GET_COLLECT_STATUS_URL, requestParameter);
	}

	@Override
	public LetvBaseBean<CollectInfo> parse(String result) throws Exception {
		// Unlike the add and cancel requests, the data here is a CollectInfo object, not a
		// Boolean; the TypeReference must name CollectInfo for fastjson to build that type.
		return JSON.parseObject(result, new TypeReference<CommonResponse<CollectInfo>>(){});
	}
}
