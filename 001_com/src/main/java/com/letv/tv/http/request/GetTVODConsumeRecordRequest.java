package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.async.TaskCallBack;
import com.letv.core.http.bean.LetvBaseBean;
import com.letv.core.http.bean.PageCommonResponse;
import com.letv.core.http.builder.HttpDynamicUrlBuilder;
import com.letv.core.http.builder.LetvHttpBaseUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;
import com.letv.core.http.request.LetvHttpCommonRequest;
import com.letv.tv.http.model.ConsumeRecordTVODModel;

/**
 * 获取单点消费纪录请求
 */
public class GetTVODConsumeRecordRequest extends LetvHttpCommonRequest<ConsumeRecordTVODModel> {
    /**
     * Fetches single-purchase consumption records through the v2 consume API.
     */
    public GetTVODConsumeRecordRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter requestParameter) {
        // This path has no .json suffix, unlike the other dynamic paths here.
        return new HttpDynamicUrlBuilder("iptv/api/new/vip/v2/consume/getFilm", requestParameter);
    }

    @Override
    public LetvBaseBean<ConsumeRecordTVODModel> parse(String sourceData) throws Exception {
        // Paged like the regular consumption records, but the items are parsed as
        // ConsumeRecordTVODModel.
        return JSON.parseObject(sourceData, new TypeReference<PageCommonResponse<ConsumeRecordTVODModel>>() { });
    }
}
