/*
 * Fetches purchase orders from the VIP consume API and decodes them with fastjson into a
 * PageCommonResponse of ConsumeRecordModel. It is the only request in this set whose reply wrapper
 * comes from the core model package rather than the simple response classes.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.model.PageCommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.core.model.ConsumeRecordModel;

public class GetConsumeRecordRequest_FamilyVIP extends LetvHttpCommonRequest<ConsumeRecordModel> {

    public GetConsumeRecordRequest_FamilyVIP(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getPurchaseOrder.json", parameter);
    }

    @Override
    public LetvBaseBean<ConsumeRecordModel> parse(String json) throws Exception {
        // PageCommonResponse is used where the others use CommonResponse or CommonListResponse. It
        // is returned as a LetvBaseBean, so callers need a cast to reach anything beyond the base
        // bean.
        return JSON.parseObject(json, new TypeReference<PageCommonResponse<ConsumeRecordModel>>() {
        });
    }
}
