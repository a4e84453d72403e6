/*
 * Overrides the two hooks of LesoHttpCommonRequest to fetch the JS version: one builds the
 * endpoint URL from the given parameters, and the other parses the JSON reply into a JsApiModel.
 */
package com.letv.leso.common.webplayer.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.leso.common.http.libbuilder.CommonUrlBuilder;
import com.letv.leso.common.http.request.LesoHttpCommonRequest;
import com.letv.leso.common.webplayer.model.JsApiModel;

public class GetJsVersionRequest extends LesoHttpCommonRequest<JsApiModel> {
    public GetJsVersionRequest(Context mContext, TaskCallBack mCallBack) {
        super(mContext, mCallBack);
    }

    @Override
    public LetvBaseBean<JsApiModel> parseData(String data) throws Exception {
        // The anonymous TypeReference subclass keeps the nested generic type, so fastjson builds
        // JsApiModel objects rather than plain maps for the payload.
        CommonResponse<JsApiModel> response = JSON.parseObject(data,new TypeReference<CommonResponse<JsApiModel>>(){});
        return response;
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        // The relative path ends in "?" and is combined with the parameters by CommonUrlBuilder.
        return new CommonUrlBuilder("iptv/api/v2/search/getJSVersion.json?", parameter);
    }
}
