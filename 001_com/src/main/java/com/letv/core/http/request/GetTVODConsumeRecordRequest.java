/*
 * Queries TVOD consumption records page by page. The URL is the vip v2 consume getFilm path with
 * the caller's parameters, and parse reads the reply as a paged response of
 * ConsumeRecordTVODModel.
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
import com.letv.core.model.ConsumeRecordTVODModel;
import com.letv.core.model.PageCommonResponse;

/**
 * 分页查询TVOD消费记录信息
 * 
 */
public class GetTVODConsumeRecordRequest extends LetvDynamicRequest<ConsumeRecordTVODModel> {

    public GetTVODConsumeRecordRequest(Context pContext, TaskCallBack callBack) {
        super(pContext, callBack);
    }

    @Override
    public BaseUrlBuilder getRequestUrl(LetvBaseParameter bp) {
        // This uses the v2 consume path, while GetConsumeRecordRequest uses v3. Each reads its own
        // record model, so the two requests are not interchangeable.
        return new HttpDynamicUrlBuilder("iptv/api/new/vip/v2/consume/getFilm", bp);
    }

    @Override
    public BaseBean<ConsumeRecordTVODModel> parse(String sourceData) throws Exception {
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<ConsumeRecordTVODModel>>() {
        });
    }

}
