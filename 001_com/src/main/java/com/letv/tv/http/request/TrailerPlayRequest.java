/*
 * Fetches trailer playback data. getRequestUrl joins the trailer play path with the caller's
 * parameters, and parse logs the raw reply before fastjson reads it into a CommonResponse of
 * TrailerResponse.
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
import com.letv.core.log.Logger;
import com.letv.tv.component.model.TrailerResponse;

public class TrailerPlayRequest extends LetvHttpCommonRequest<TrailerResponse> {
    public TrailerPlayRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 param) {
        return new CommonUrlBuilder("iptv/api/new/video/trailer/play/get.json", param);
    }

    @Override
    public LetvBaseBean<TrailerResponse> parse(String sourceData) throws Exception {
        // The whole reply body is logged on each call, so a failed parse can be matched to the
        // exact text received.
        Logger.print("TrailerPlayRequest", "sourceData:" + sourceData);

		// A JSON error from fastjson is not caught here; it leaves through the throws clause to
		// the caller of parse.
		return JSON.parseObject(sourceData, new TypeReference<CommonResponse<TrailerResponse>>() {
		});
	}
}
