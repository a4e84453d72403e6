/*
 * Fetches favourites from the tag-and-album endpoint and parses the JSON into a list response of
 * PlayCollectResponse items. getRequestUrl supplies the URL built from the caller's parameters,
 * and parse maps the returned text.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.model.PlayCollectResponse;

public class GetCollectListsRequest extends LetvHttpCommonRequest<PlayCollectResponse> {

    public GetCollectListsRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        // Unlike the two-argument builders in most sibling requests, this one passes the extra int
        // 8194, as GetPayInfoRequest does.
        HttpRequest httpUrlBuilder =
        new CommonUrlBuilder("iptv/api/new/user/fav/getTagAndAlbum.json", requestParameter, 8194);
        return httpUrlBuilder;
    }

    @Override
    public LetvBaseBean<PlayCollectResponse> parse(String s) throws Exception {
        // CommonListResponse wraps the payload as a list, so the result holds zero or more
        // PlayCollectResponse entries rather than one object.
        return JSON.parseObject(s, new TypeReference<CommonListResponse<PlayCollectResponse>>(){});
    }
}
