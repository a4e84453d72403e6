/*
 * Sends the local stream upload built from UploadLocalStreamParameter to the uploadLocalStream
 * path, with the parameters attached by CommonUrlBuilder.
 */
package com.letv.leso.common.webplayer.http;

import android.content.Context;

import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;

public class UploadLocalStreamRequest extends LesoHttpCommonRequest<String>{

	public UploadLocalStreamRequest(Context mContext, TaskCallBack mCallBack) {
		super(mContext, mCallBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 parameter) {
		return new CommonUrlBuilder("iptv/api/v2/search/uploadLocalStream.json?", parameter);
	}

	@Override
	public LetvBaseBean<String> parseData(String data) throws Exception {
		return null;
	}

}
