/*
 * Queries the favourites checkPlaylist endpoint with the caller's parameters and parses the reply
 * into a single CollectInfo. getRequestUrl builds the URL, and parse maps the body.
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
import com.letv.core.model.CollectInfo;

public class GetCollectStatusRequest extends LetvHttpCommonRequest<CollectInfo> {

    public GetCollectStatusRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {

        return new CommonUrlBuilder("iptv/api/new/user/fav/checkPlaylist.json", requestParameter);
    }

    @Override
    public LetvBaseBean<CollectInfo> parse(String s) throws Exception {

        // CommonResponse is used rather than CommonListResponse because this endpoint's data is a
        // single object; the anonymous subclass keeps that generic type visible to fastjson.
        return JSON.parseObject(s, new TypeReference<CommonResponse<CollectInfo>>() {
        });
    }
}
