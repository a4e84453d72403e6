/*
 * Requests records from the v2 consume getFilm endpoint and parses them into a PageCommonResponse
 * of ConsumeRecordTVODModel. It mirrors GetConsumeRecordRequest and differs only in the endpoint
 * path and the model type, so changes to the shared page wrapper affect both.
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
import com.letv.tv.http.model.ConsumeRecordTVODModel;

/**
 * 获取单点消费纪录请求
 */
public class GetTVODConsumeRecordRequest extends LetvHttpCommonRequest<ConsumeRecordTVODModel> {
    public GetTVODConsumeRecordRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 requestParameter) {
        // Uses the v2 getFilm path, while the general record request uses v3
        // getConsumptionRecord.json.
        return new CommonUrlBuilder("iptv/api/new/vip/v2/consume/getFilm", requestParameter);
    }

    @Override
    public LetvBaseBean<ConsumeRecordTVODModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<ConsumeRecordTVODModel>>() { });
    }
}
