/*
 * Requests the second-level filter conditions and parses them into a list response of
 * LabelRowModel rows. The URL is the condition-list path plus the given parameters, and parse maps
 * the JSON body with fastjson.
 */
package com.letv.tv.filter.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.filter.http.model.LabelRowModel;

/**
 * 获得第二级过滤条件
 *
 */
public class GetChooseLabelRequest extends HttpDynamicRequest {

    public GetChooseLabelRequest(Context context, TaskCallBack taskListener) {
        super(context, taskListener);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // Query values come only from the passed parameter set; the path itself carries none.
        return new CommonUrlBuilder("iptv/api/new/search/condition/list.json", parameter);
    }

    @Override
    protected LetvBaseBean<LabelRowModel> parse(String result) {
        // Unlike the album request, parse declares no checked exception, so fastjson's runtime
        // exceptions on bad JSON are its only failure path. The TypeReference keeps LabelRowModel
        // as the element type.
        return JSON.parseObject(result, new TypeReference<CommonListResponse<LabelRowModel>>() {
        });
    }
}
