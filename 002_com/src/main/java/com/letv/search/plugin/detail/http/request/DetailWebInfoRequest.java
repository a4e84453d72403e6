/*
 * Requests series information through the series endpoint and reads the reply as a CommonResponse
 * wrapping an AlbumWebSiteBean. getRequestUrl pairs the relative path with the caller's
 * RequestParams2. parseData turns the returned JSON text into that typed response.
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
import com.letv.search.plugin.detail.model.AlbumWebSiteBean;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

public class DetailWebInfoRequest extends LetvHttpCommonRequest<AlbumWebSiteBean> {

    public DetailWebInfoRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    /**
     * Only the path is fixed here; the query values come from requestParams.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("iptv/api/v2/search/series.json?", requestParams);
    }

    /**
     * The anonymous TypeReference keeps the generic argument AlbumWebSiteBean at runtime. Without
     * it, fastjson could not fill the nested data with that class.
     */
    @Override
    public LetvBaseBean<AlbumWebSiteBean> parseData(String content) {
        return JSON.parseObject(content, new TypeReference<CommonResponse<AlbumWebSiteBean>>() {
        });
    }
}
