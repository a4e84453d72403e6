/*
 * Fetches video reaction data from a fixed relative API path with whatever parameters the caller
 * supplies, and parses the JSON reply into a CommonResponse holding a ReactionModel. Unlike the QR
 * code request it keeps the base checkData, so a reply with a null data field is not rejected
 * here.
 */
package com.letv.tv.http.request;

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
import com.letv.tv.http.model.ReactionModel;

public class ReactionRequest extends LetvHttpCommonRequest<ReactionModel> {
	public ReactionRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 param) {
		return new CommonUrlBuilder("/iptv/api/new/video/reaction/get.json", param);
	}

	@Override
	protected LetvBaseBean<ReactionModel> parse(String json) throws Exception {
		return JSON.parseObject(json, new TypeReference<CommonResponse<ReactionModel>>() {
		});
	}
}
