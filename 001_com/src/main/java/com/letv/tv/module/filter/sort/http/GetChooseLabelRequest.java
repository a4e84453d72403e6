/*
 * Requests the search condition list and parses its JSON into a CommonListResponse of
 * LabelRowModel; the base HttpDynamicRequest pairs the path from getRequestUrl with the caller's
 * parameters.
 */
package com.letv.tv.module.filter.sort.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.lib.core.http.HttpDynamicRequest;
import com.letv.lib.core.http.HttpDynamicUrlBuilder;
import com.letv.tv.module.filter.sort.http.model.LabelRowModel;

public class GetChooseLabelRequest extends HttpDynamicRequest {

    public GetChooseLabelRequest(Context mContext, TaskCallBack taskCallBack) {
        super(mContext, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // Relative path; the parameter object is passed through unchanged.
        return new HttpDynamicUrlBuilder("iptv/api/new/search/condition/list.json",parameter);
    }

    @Override
	protected LetvBaseBean<LabelRowModel> parse(String json){
		// The anonymous TypeReference subclass preserves the generic element type, so fastjson
		// fills LabelRowModel objects rather than untyped maps.
		TypeReference<CommonListResponse<LabelRowModel>> type = new TypeReference<CommonListResponse<LabelRowModel>>() {
		};
		CommonListResponse<LabelRowModel> response = JSON.parseObject(json, type);
		return response;
	}
}
