/*
 * Fetches recharge records from the VIP recharge API and decodes them with fastjson into a
 * CommonListResponse of RechargeRecordModel, returned as a base bean.
 */
package com.letv.tv.http.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.coresdk.http.bean.LetvBaseBean;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.coresdk.http.request.HttpRequest;
import com.letv.tv.http.builder.CommonUrlBuilder;
import com.letv.tv.http.model.RechargeRecordModel;

public class GetRechargeRecordRequest extends LetvHttpCommonRequest<RechargeRecordModel> {

    public GetRechargeRecordRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/recharge/getRechargeRecord.json", parameter);
    }

    @Override
    public LetvBaseBean<RechargeRecordModel> parse(String json) throws Exception {
        // Unlike GetPricePackageRequest, the declared return stays LetvBaseBean, so a caller needs
        // a cast to use the list wrapper.
        return JSON.parseObject(json, new TypeReference<CommonListResponse<RechargeRecordModel>>() {
        });
    }

}
