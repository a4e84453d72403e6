package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.PageCommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.impl.LetvBaseParameter;
import com.letv.coresdk.http.impl.LetvHttpBaseUrlBuilder;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.ConsumeRecordModel;

/**
 * Request for purchase orders, parsed as a PageCommonResponse so paging fields come with the
 * records.
 */
public class GetConsumeRecordRequest_FamilyVIP extends LetvHttpCommonRequest<ConsumeRecordModel> {

    public GetConsumeRecordRequest_FamilyVIP(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public LetvHttpBaseUrlBuilder getRequestUrl(LetvBaseParameter parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getPurchaseOrder.json", parameter);
    }

    @Override
    public LetvBaseBean<ConsumeRecordModel> parse(String json) throws Exception {
        // The page wrapper differs from the CommonResponse used by the other VIP requests.
        return JSON.parseObject(json, new TypeReference<PageCommonResponse<ConsumeRecordModel>>() {
        });
    }
}
