/*
 * Requests the subject prelive channel data endpoint and decodes the reply into a CommonResponse
 * holding a SuperCinemaModel. Building the URL and decoding the body are the two hooks the base
 * request class calls.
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
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.SuperCinemaModel;

public class SuperCinemaRequest extends LetvHttpCommonRequest<SuperCinemaModel> {

    public SuperCinemaRequest(Context context, TaskCallBack callback){
        super(context, callback);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // A relative path with no domain, handled by CommonUrlBuilder's two-argument form.
        return new CommonUrlBuilder("iptv/api/new/channel/data/subject/prelive/get.json",builder);
    }

    /**
     * This overrides parseData, as PlayStatusRequest and StopUTPRequest do, rather than the parse
     * hook the other LetvHttpCommonRequest subclasses here override.
     */
    @Override
    public LetvBaseBean<SuperCinemaModel> parseData(String result) throws Exception {
        return JSON.parseObject(result, new TypeReference<CommonResponse<SuperCinemaModel>>() {});
    }
}
