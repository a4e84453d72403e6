/*
 * Fetches album detail data for the search plugin by giving LetvHttpCommonRequest an endpoint path
 * and a JSON parser, typed to AlbumNewDataBean. getRequestUrl pairs the webSiteAlbumDetail path
 * with the caller's RequestParams2. parseData turns the raw body into a CommonResponse that holds
 * that bean.
 */
package com.letv.search.plugin.detail.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.request.ResponseCallback;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

public class DetailRequest extends LetvHttpCommonRequest<AlbumNewDataBean> {

    public DetailRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    /**
     * Only a relative path is given here; CommonUrlBuilder receives it together with the caller's
     * parameters.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("iptv/api/v2/search/webSiteAlbumDetail.json?", requestParams);
    }

    /**
     * The empty braces make an anonymous TypeReference subclass. That keeps the full generic type
     * at runtime, so fastjson builds an AlbumNewDataBean instead of a plain JSON object.
     */
    @Override
    public LetvBaseBean<AlbumNewDataBean> parseData(String content) {
        return JSON.parseObject(content, new TypeReference<CommonResponse<AlbumNewDataBean>>() {
        });
    }
}
