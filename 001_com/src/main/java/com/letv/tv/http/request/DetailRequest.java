/*
 * Loads album detail and series data through the static URL builder and the static request base
 * class. The reply is decoded with fastjson into a CommonResponse of DetailModel. Like the detail
 * recommendation request, it returns true from isNeedCheckCacheWithServer.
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
import com.letv.core.model.DetailModel;

public class DetailRequest extends LetvHttpStaticRequest<DetailModel> {
    public DetailRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 param) {
        // StaticUrlBuilder is used here rather than CommonUrlBuilder, matching the
        // LetvHttpStaticRequest parent.
        return new StaticUrlBuilder("/iptv/api/new/video/album/detailandseries/get.json", param);
    }

    @Override
    public LetvBaseBean<DetailModel> parse(String json) {
        // The TypeReference keeps DetailModel as the generic argument, so the data field is built
        // as that type.
        CommonResponse<DetailModel> data = JSON.parseObject(json, new TypeReference<CommonResponse<DetailModel>>() {
        });
        return data;
    }

    @Override
    protected boolean isNeedCheckCacheWithServer() {
        return true;
    }
}
