/*
 * Fetches one subject's content: getRequestUrl aims the shared request machinery at the subject
 * content endpoint with the given parameters, and parse turns the JSON reply into a CommonResponse
 * carrying a WFSubjectDto for SpecialPresenter.
 */
package com.letv.tv.special;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.model.WFSubjectDto;

public class SpecialRequest extends LetvHttpCommonRequest<WFSubjectDto> {

	public SpecialRequest(Context context, TaskCallBack taskCallBack) {
		super(context, taskCallBack);
	}

	@Override
	public HttpRequest getRequestUrl(RequestParams2 params) {
		return new CommonUrlBuilder("iptv/api/new/channel/v2/data/WFSubject/content/get.json", params);
	}

	@Override
	protected LetvBaseBean<WFSubjectDto> parse(String responseStr) throws Exception {
		// The TypeReference keeps the generic type, so fastjson builds data as a WFSubjectDto.
		return JSON.parseObject(responseStr, new TypeReference<CommonResponse<WFSubjectDto>>(){});
	}

}
