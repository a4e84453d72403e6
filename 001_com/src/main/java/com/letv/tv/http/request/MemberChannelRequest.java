/*
 * Requests TV channel data through the static domain list and parses it into a CommonResponse of
 * MemberChannelModel. Everything else comes from LetvHttpStaticRequest, so the parsed bean is
 * returned without a validity check and the 300000 default cache time applies.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.StaticUrlBuilder;
import com.letv.tv.http.model.MemberChannelModel;

public class MemberChannelRequest extends LetvHttpStaticRequest<MemberChannelModel> {

    public MemberChannelRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 builder) {
        return new StaticUrlBuilder("iptv/api/new/tv/channel/data/list.json?", builder);
    }

    @Override
    public LetvBaseBean<MemberChannelModel> parse(String sourceData) {
        // The raw body is logged on every parse, before fastjson runs.
        Logger.print("MemberChannelRequest", "sourceData" + sourceData);
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<MemberChannelModel>>() {
        });
    }
}
