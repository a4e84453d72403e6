/*
 * Loads the favourites list. The URL comes from the fav getTagAndAlbum path plus the caller's
 * parameters, and parse maps the reply body to a list response whose items are PlayCollectResponse
 * entries.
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
import com.letv.core.model.PlayCollectResponse;

/**
 * 获取收藏列表的请求
 * 
 * 
 */
public class GetCollectListsRequest extends LetvDynamicRequest<PlayCollectResponse> {

    public GetCollectListsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        // Like SubjectCollectListRequest, this builder also receives the extra value 8194, which
        // the two-argument builder form used by the other requests here leaves out.
        return new HttpDynamicUrlBuilder("iptv/api/new/user/fav/getTagAndAlbum.json", bp, 8194);
    }

    @Override
    public BaseBean<PlayCollectResponse> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonListResponse<PlayCollectResponse>>() {
        });
    }
}
