/*
 * Requests related-album data from the album relation endpoint and parses it into a CommonResponse
 * carrying a RelationModel. getRequestUrl returns a CommonUrlBuilder built from that path and the
 * caller's parameters. parseData converts the raw body, keeping the model's generic type.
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
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.search.plugin.http.builder.CommonUrlBuilder;
import com.letv.search.plugin.http.request.LetvHttpCommonRequest;

public class RelationRequest extends LetvHttpCommonRequest<RelationModel> {
    public RelationRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
    }

    /**
     * The builder is held in a local only to be returned; nothing more is set on it. This path has
     * no trailing '?', unlike the other request paths.
     */
    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParams) {
        HttpRequest request = new CommonUrlBuilder("iptv/api/album/relation.json", requestParams);
        return request;
    }

    /**
     * The empty anonymous class body captures CommonResponse<RelationModel> as a full generic
     * type, so fastjson builds a RelationModel for the data rather than an untyped object.
     */
    @Override
    public LetvBaseBean<RelationModel> parseData(String content) {
        CommonResponse<RelationModel> response = JSON.parseObject(content,
                new TypeReference<CommonResponse<RelationModel>>() {
                });
        return response;
    }

}
