/*
 * Requests the list of websites for a detail page and parses the body into a CommonResponse whose
 * data is an ArrayList of DetailWebSiteModel. getRequestUrl pairs the website endpoint path with
 * the caller's parameters. parseData does the typed JSON conversion.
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
import com.letv.search.plugin.detail.model.DetailWebSiteModel;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

import java.util.ArrayList;

public class DetailWebSiteRequest extends LetvHttpCommonRequest<ArrayList<DetailWebSiteModel>> {

    public DetailWebSiteRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    /**
     * The path ends in '?' and carries no values of its own; all query values come from
     * requestParams.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        return new CommonUrlBuilder("iptv/api/v2/search/website.json?", requestParams);
    }

    /**
     * Both generic levels, the list and its element type, must survive erasure. The anonymous
     * TypeReference keeps them, so each list entry becomes a DetailWebSiteModel rather than a
     * generic map-like object.
     */
    @Override
    public LetvBaseBean<ArrayList<DetailWebSiteModel>> parseData(String content) {
        return JSON.parseObject(content, new TypeReference<CommonResponse<ArrayList<DetailWebSiteModel>>>() {
        });
    }
}
