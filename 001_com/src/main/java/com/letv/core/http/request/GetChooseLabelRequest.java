/*
 * Fetches filter labels. getRequestUrl points the dynamic URL builder at the search-condition list
 * path with the caller's parameters, and parse turns the reply body into a list response of label
 * rows.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.LabelRowModel;

/**
 * 获取筛选结果(标签)的请求
 *
 */
public class GetChooseLabelRequest extends LetvDynamicRequest {
    public GetChooseLabelRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter letvBaseParameter) {
        return new HttpDynamicUrlBuilder("iptv/api/new/search/condition/list.json", letvBaseParameter);
    }

    @Override
    protected BaseBean<LabelRowModel> parse(String sourceData) {
        // The anonymous TypeReference subclass keeps the full generic type at run time, so
        // fastjson builds each list element as a LabelRowModel instead of a plain JSON object.
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<LabelRowModel>>() {
        });
    }
}
