/*
 * Fetches one page of exact-search filter results. getRequestUrl joins the relative search-types
 * path with the caller's parameter set. parse then decodes the response body with fastjson into a
 * paged response whose entries are SortDataModel items.
 */
package com.letv.tv.filter.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.HttpDynamicRequest;
import com.letv.tv.filter.http.model.SortDataModel;

/**
 * 精确检索，拉取过滤结果
 *
 */
public class GetChooseAlbumRequest extends HttpDynamicRequest {

    public GetChooseAlbumRequest(Context context, TaskCallBack taskListener) {
        super(context, taskListener);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/v2/search/searchTypes.json", parameter);
    }

    @Override
    protected LetvBaseBean parse(String result) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type at run time, so
        // fastjson builds each entry as a SortDataModel rather than a plain JSON object. If the
        // body is malformed, parseObject throws, and the throws clause passes that on.
        return JSON.parseObject(result, new TypeReference<PageCommonResponse<SortDataModel>>() {
        });
    }
}
