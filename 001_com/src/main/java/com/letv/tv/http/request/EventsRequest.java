/*
 * Fetches block content for a channel data block and decodes the fastjson reply into a
 * CommonResponse holding one EventsModel. The class adds only the endpoint path and the parse
 * step; validation and caching follow the inherited defaults.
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
import com.letv.tv.http.model.EventsModel;

public class EventsRequest extends LetvHttpCommonRequest<EventsModel> {

    public EventsRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("/iptv/api/new/channel/data/block/content/get.json", parameter);
    }

    @Override
    protected LetvBaseBean<EventsModel> parse(String data) throws Exception {
        // The anonymous TypeReference subclass captures CommonResponse<EventsModel>, so fastjson
        // fills the data field with an EventsModel.
        return JSON.parseObject(data, new TypeReference<CommonResponse<EventsModel>>(){});
    }

}
