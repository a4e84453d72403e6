/*
 * Loads channel list data through the static-domain request type with StaticUrlBuilder and parses
 * the body into a LeguideContainer of LeguideColumn. The checkData of LetvHttpStaticRequest
 * accepts everything, so whatever fastjson returns is handed back. The static default cache time
 * applies.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.LeguideColumn;
import com.letv.tv.http.model.LeguideContainer;

public class LeguideRequest extends LetvHttpStaticRequest<LeguideColumn> {

    public LeguideRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // This path starts with "/", unlike the others here; joining it to the domain is left to
        // StaticUrlBuilder.
        return new StaticUrlBuilder("/iptv/api/new/channel/data/list.json?", builder);
    }


    @Override
    protected LetvBaseBean<LeguideColumn> parse(String data) {
        return JSON.parseObject(data, new TypeReference<LeguideContainer<LeguideColumn>>() {
        });
    }
}
