/*
 * Calls the getFreeVip endpoint of the VIP consume API and decodes the reply with fastjson into a
 * CommonResponse holding a FreeVipModel.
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
import com.letv.tv.http.model.FreeVipModel;

public class FreeVipRequest extends LetvHttpCommonRequest<FreeVipModel> {

    public FreeVipRequest(Context context, TaskCallBack callBack) {
        super(context, callBack);
    }

    @Override
    public HttpRequest getRequestUrl(RequestParams2 parameter) {
        return new CommonUrlBuilder("iptv/api/new/vip/consume/getFreeVip.json", parameter);
    }

    @Override
    public LetvBaseBean<FreeVipModel> parse(String json) throws Exception {
        // parse has no null or data check of its own, and the class does not override checkData,
        // so a reply without data is left to the inherited check.
        return JSON.parseObject(json, new TypeReference<CommonResponse<FreeVipModel>>() {
        });
    }

}
