/*
 * Fetches channel container data and decodes it into a CommonResponse holding a
 * SuperPlayPackageModel. It extends LetvHttpStaticRequest and builds its URL with StaticUrlBuilder
 * instead of the common request and builder that most requests here use.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.SuperPlayPackageModel;

public class SuperPlayRequest extends LetvHttpStaticRequest<SuperPlayPackageModel> {

    public SuperPlayRequest(Context context, TaskCallBack callback) {
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // The path keeps its leading slash and goes to StaticUrlBuilder together with the caller's
        // parameters.
        return new StaticUrlBuilder("/iptv/api/new/channel/data/container/get.json", builder);
    }

    @Override
    public LetvBaseBean<SuperPlayPackageModel> parse(String result) {
        // parse declares no checked exception, and fastjson's parse errors are unchecked, so a
        // malformed body surfaces as a runtime exception.
        return JSON.parseObject(result, new TypeReference<CommonResponse<SuperPlayPackageModel>>() {
        });
    }
}
