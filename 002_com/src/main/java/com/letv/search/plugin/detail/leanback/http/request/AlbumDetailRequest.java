/*
 * Fetches album detail. getRequestUrl hands a relative path and the given params to
 * CommonUrlBuilder to form the request. parseData turns the response body, through fastjson, into
 * a CommonResponse that carries a DetailBeanAllInOne and is returned as a LetvBaseBean.
 */
package com.letv.search.plugin.detail.leanback.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

public final class AlbumDetailRequest extends LetvHttpCommonRequest<DetailBeanAllInOne> {

    public AlbumDetailRequest(Context context, ResponseCallback callback) {
        super(context, callback);
    }

    @Override
    public final HttpRequest getRequestUrl(RequestParams2 params) {
        return new CommonUrlBuilder("proxy/api/pano/album/detail/get.json?", params);
    }

    @Override
    public final LetvBaseBean<DetailBeanAllInOne> parseData(String body) {
        // The TypeReference subclass carries the full generic type CommonResponse of
        // DetailBeanAllInOne, which fastjson needs to build the nested bean rather than a plain
        // map.
        return JSON.parseObject(body, new AlbumDetailTypeReference(this));
    }
}
