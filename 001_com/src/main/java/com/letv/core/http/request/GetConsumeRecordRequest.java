/*
 * Fetches the user's consumption records from the vip v3 consume path. parse reads the reply into
 * a PageCommonResponse of ConsumeRecordModel, the paged wrapper also used by the play-history,
 * TVOD and subject-favourite requests.
 */
package com.letv.core.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.builder.BaseUrlBuilder;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.http.request.base.LetvDynamicRequest;
import com.letv.core.http.simple.BaseBean;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.model.ConsumeRecordModel;
import com.letv.core.model.PageCommonResponse;

/**
 * 获取消费记录的请求
 * 
 */
public class GetConsumeRecordRequest extends LetvDynamicRequest<ConsumeRecordModel> {

    public GetConsumeRecordRequest(Context pContext, TaskCallBack callBack) {
        super(pContext, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        return new HttpDynamicUrlBuilder("iptv/api/new/vip/v3/consume/getConsumptionRecord.json", bp);
    }

    @Override
    public BaseBean<ConsumeRecordModel> parse(String sourceData) throws Exception {
        // A plain class literal would lose the ConsumeRecordModel argument to erasure and leave
        // the entries as untyped JSON objects, so the anonymous TypeReference is needed.
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<ConsumeRecordModel>>() {
        });
    }

}
