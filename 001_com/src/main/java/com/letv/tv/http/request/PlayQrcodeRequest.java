/*
 * Fetches a notification event from a relative API path and parses the reply into
 * CommonResponse<QRCodeModel>. checkData then rejects any reply without a data payload before the
 * base checks run.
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
import com.letv.tv.http.model.QRCodeModel;

public class PlayQrcodeRequest extends LetvHttpCommonRequest<QRCodeModel> {
	public PlayQrcodeRequest(Context context, TaskCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 param) {
		return new CommonUrlBuilder("iptv/api/new/notification/event/get.json", param);
	}

	@Override
	protected LetvBaseBean<QRCodeModel> parse(String json) throws Exception {
		return JSON.parseObject(json, new TypeReference<CommonResponse<QRCodeModel>>() {
		});
	}

	@Override
	protected boolean checkData(LetvBaseBean<QRCodeModel> commonBean) {
		// The cast holds because parse builds a CommonResponse; a null bean also passes the cast
		// and is caught below.
		CommonResponse<QRCodeModel> commonResponse = (CommonResponse<QRCodeModel>) commonBean;
		if (commonResponse == null) {
			return false;
		}
		// A reply such as {"data":null} counts as invalid here, even if the base check would
		// accept it.
		if (commonResponse.getData() == null) {
			return false;
		}
		// The base class applies its own validation only when both checks above pass.
		return super.checkData(commonBean);
	}
}
