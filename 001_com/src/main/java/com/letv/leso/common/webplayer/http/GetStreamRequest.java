/*
 * Requests stream data for a page, using the parameters from GetStreamParameter. It overrides the
 * URL hook with the getStream path and parses the reply.
 */
package com.letv.leso.common.webplayer.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;
import com.letv.leso.common.webplayer.model.StreamModel;

public class GetStreamRequest extends LesoHttpCommonRequest<StreamModel>{

	public GetStreamRequest(Context mContext, TaskCallBack mCallBack) {
		super(mContext, mCallBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 parameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/getStream.json?", parameter);
	}

	@Override
	public LetvBaseBean<StreamModel> parseData(String data) throws Exception {
		// This reply is read as a CommonListResponse, a list of StreamModel entries, whereas the
		// other requests here read a single CommonResponse.
		CommonListResponse<StreamModel> response = JSON.parseObject(data,new TypeReference<CommonListResponse<StreamModel>>(){});
		return response;
	}
	
}
