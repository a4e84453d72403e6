/*
 * Fetches a page of the user's favorite subject entries. The URL builder gets the favorite-list
 * path, the caller's parameters and a third argument, 8194, which the other requests here leave
 * out. The JSON reply is read into a PageCommonResponse, a paged wrapper, rather than the plain
 * CommonResponse used by the other requests.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.model.SubjectCollectItem;

/**
 * 我的专题收藏列表请求
 */
public class SubjectCollectListRequest extends LetvHttpCommonRequest<SubjectCollectItem> {
    public SubjectCollectListRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 param) {
        return new CommonUrlBuilder("iptv/api/new/user/favorite/getFavoriteList", param, 8194);
    }

    @Override
    protected LetvBaseBean<SubjectCollectItem> parse(String sourceData) throws Exception {
        // The anonymous TypeReference subclass keeps the full generic type, so fastjson builds
        // SubjectCollectItem elements instead of raw maps.
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<SubjectCollectItem>>() {
        });
    }
}
