/*
 * Requests subject content data. getRequestUrl joins the subject content path with the caller's
 * parameters, and fastjson reads the reply JSON into a CommonResponse of TopicDataModel. Parsing
 * is done in an override of parseData, which returns a raw LetvBaseBean, whereas the other
 * requests here override parse.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.model.TopicDataModel;

public class TopicDataRequest extends LetvHttpCommonRequest<TopicDataModel> {
    public TopicDataRequest(Context context, TaskCallBack taskCallBack) {
        super(context, taskCallBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 param) {
        return new CommonUrlBuilder("iptv/api/new/channel/data/subject/content/get.json", param);
    }

    @Override
    public LetvBaseBean parseData(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<CommonResponse<TopicDataModel>>() {
        });
    }
}
