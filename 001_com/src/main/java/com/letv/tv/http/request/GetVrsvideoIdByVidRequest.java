/*
 * Maps a vid to another video id by calling getVideoInfoIdByvid and decoding the reply with
 * fastjson into a CommonResponse whose data is a single Long.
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

public class GetVrsvideoIdByVidRequest extends LetvHttpCommonRequest<Long> {

    public GetVrsvideoIdByVidRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/v2/video/getVideoInfoIdByvid.json", parameter);
    }

    @Override
    public LetvBaseBean<Long> parse(String json) throws Exception {
        // With Long as the type argument, fastjson reads data as a number. A reply with no data
        // field leaves it null, and this class adds no checkData guard for that.
        return JSON.parseObject(json, new TypeReference<CommonResponse<Long>>() {
        });
    }

}
