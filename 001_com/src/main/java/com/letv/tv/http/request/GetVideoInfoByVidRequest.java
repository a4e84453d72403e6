/*
 * Looks up video info by vid and decodes the reply with fastjson into a CommonResponse holding a
 * ThreeScreenResponse.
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
import com.letv.tv.http.model.ThreeScreenResponse;

public class GetVideoInfoByVidRequest extends LetvHttpCommonRequest<ThreeScreenResponse> {
    public GetVideoInfoByVidRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }


    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/v2/video/getVideoInfo.json?", parameter);
    }

    @Override
    public LetvBaseBean<ThreeScreenResponse> parse(String data) throws Exception {
        // The whole body is decoded in one fastjson call. The type given to data comes from the
        // TypeReference, not from anything in the JSON.
        CommonResponse<ThreeScreenResponse> threeScreenResponse = JSON.parseObject(data, new TypeReference<CommonResponse<ThreeScreenResponse>>() {});
        return threeScreenResponse;
    }

}
