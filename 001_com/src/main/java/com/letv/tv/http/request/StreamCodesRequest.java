/*
 * Requests the user video streams/get endpoint and decodes the JSON body into a CommonResponse
 * holding a StreamCodesModel. The base request class first calls getRequestUrl with the caller's
 * parameters, then parse on the response text.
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
import com.letv.tv.http.model.StreamCodesModel;

public class StreamCodesRequest extends LetvHttpCommonRequest<StreamCodesModel> {

    public StreamCodesRequest(Context context, TaskCallBack callback){
        super(context, callback);
    }


    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        // The path is relative with no leading slash, and no domain or number is given.
        return new CommonUrlBuilder("iptv/api/new/video/user/streams/get.json",builder);
    }

    @Override
    public LetvBaseBean<StreamCodesModel> parse(String result) throws Exception {
        // The anonymous TypeReference keeps the nested generic type, so fastjson fills the data
        // field with a StreamCodesModel.
        return JSON.parseObject(result, new TypeReference<CommonResponse<StreamCodesModel>>() {});
    }
}
