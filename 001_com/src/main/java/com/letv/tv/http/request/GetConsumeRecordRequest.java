/*
 * Requests consumption records from the v3 consume endpoint and parses the JSON into a
 * PageCommonResponse of ConsumeRecordModel. The caller's RequestParams2 go straight into the URL
 * builder, so everything the endpoint needs must already be set in them.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.core.model.PageCommonResponse;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.core.model.ConsumeRecordModel;

/**
 * 获取消费纪录请求
 */
public class GetConsumeRecordRequest extends LetvHttpCommonRequest<ConsumeRecordModel> {

    public GetConsumeRecordRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/v3/consume/getConsumptionRecord.json", requestParameter);
    }

    @Override
    public LetvBaseBean<ConsumeRecordModel> parse(String sourceData) throws Exception {
        // PageCommonResponse is used here instead of CommonResponse, so the result carries the
        // page wrapper around ConsumeRecordModel; the TVOD record request uses the same wrapper.
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<ConsumeRecordModel>>() { });
    }
}
