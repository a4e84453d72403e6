/*
 * Fetches recommended content as a single-object response, not a list. parse decodes the body into
 * a CommonResponse holding one SortRecommendModel, which in turn wraps a list of SortDataModel
 * entries.
 */
package com.letv.tv.filter.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.filter.http.model.SortRecommendModel;

/**
 * 拉取推荐数据
 *
 */
public class GetSortRecommendDataRequest extends HttpDynamicRequest {

    public GetSortRecommendDataRequest(Context context, TaskCallBack taskListener) {
        super(context, taskListener);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("/iptv/api/new/channel/data/getArtificialContent.json", parameter);
    }

    @Override
    protected LetvBaseBean<SortRecommendModel> parse(String result) {
        // CommonResponse is used here rather than CommonListResponse, because the payload is one
        // wrapper object and the list sits inside it.
        return JSON.parseObject(result, new TypeReference<CommonResponse<SortRecommendModel>>() {
        });
    }
}
